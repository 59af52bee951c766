package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerNotifications;

import java.util.List;
import java.util.Map;

/**
 * A messenger user as the server keeps it: the id, the user's own data, the app's custom data and
 * the events pushed to the user while offline (kept in their protocol names).
 */
public class User {
    private String userId;
    private Map<Object, Object> userInfo;
    private Map<Object, Object> customData;
    private List<String> notifications;

    User(String userId) {
        this.userId = userId;
    }

    User(String userId, Map<Object, Object> userInfo, Map<Object, Object> customData) {
        this.userId = userId;
        this.userInfo = userInfo;
        this.customData = customData;
    }

    public String getUserId() {
        return userId;
    }

    public Map<Object, Object> getUserInfo() {
        return userInfo;
    }

    public Map<Object, Object> getCustomData() {
        return customData;
    }

    /**
     * Empty (and immutable) when the server sent no settings.
     */
    public List<MessengerNotifications> getNotifications() {
        return MessengerUtils.convertNotificationSettingsFromString(notifications);
    }
}
