package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

import java.util.List;

/**
 * The users whose changes the current user now follows, or no longer follows.
 */
public class SubscriptionEvent extends MessengerEvent {
    private final List<String> users;

    SubscriptionEvent(MessengerAction action, String userId, MessengerEventType eventType, List<String> users) {
        super(action, userId, eventType);
        this.users = users;
    }

    public List<String> getUsers() {
        return users;
    }
}
