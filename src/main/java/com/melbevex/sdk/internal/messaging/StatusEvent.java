/*
 * Pairs the common event fields with a UserStatus giving one user's online state.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

/**
 * A user went online or offline.
 */
public class StatusEvent extends MessengerEvent {
    private final UserStatus status;

    StatusEvent(MessengerAction action, String userId, MessengerEventType eventType, UserStatus status) {
        super(action, userId, eventType);
        this.status = status;
    }

    public UserStatus getStatus() {
        return status;
    }
}
