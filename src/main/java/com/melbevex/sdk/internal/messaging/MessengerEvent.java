/*
 * The common base for messenger events holds the action, user id and event type, all final and set
 * once in the constructor. It is package-private, so only classes in this package can extend it.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IMessengerEvent;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

/**
 * The parts every messenger event has.
 */
abstract class MessengerEvent implements IMessengerEvent {
    private final MessengerAction action;
    /**
     * Subclasses may pass null here, as ErrorEvent does.
     */
    private final String userId;
    private final MessengerEventType eventType;

    MessengerEvent(MessengerAction action, String userId, MessengerEventType eventType) {
        this.action = action;
        this.userId = userId;
        this.eventType = eventType;
    }

    @Override
    public MessengerAction getAction() {
        return action;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public MessengerEventType getEventType() {
        return eventType;
    }
}
