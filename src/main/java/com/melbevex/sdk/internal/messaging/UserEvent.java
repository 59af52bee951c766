/*
 * Pairs the common event fields with the User object that was read or edited.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

/**
 * A user was read or edited.
 */
public class UserEvent extends MessengerEvent {
    private final User user;

    UserEvent(MessengerAction action, String userId, MessengerEventType eventType, User user) {
        super(action, userId, eventType);
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
