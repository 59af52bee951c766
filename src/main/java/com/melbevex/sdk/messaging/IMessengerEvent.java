package com.melbevex.sdk.messaging;

/**
 * What every messenger event tells: the request it answers, who caused it and its kind.
 */
public interface IMessengerEvent {

    MessengerAction getAction();

    /**
     * The user who caused the event; null for an error.
     */
    String getUserId();

    MessengerEventType getEventType();
}
