package com.melbevex.sdk.messaging;

/**
 * The kind of a messenger event. EVENT_UNKNOWN stands for an event name the SDK does not know.
 */
public enum MessengerEventType {
    IS_DELIVERED,
    IS_READ,
    ON_CREATE_CONVERSATION,
    ON_EDIT_MESSAGE,
    ON_EDIT_CONVERSATION,
    ON_EDIT_USER,
    ON_GET_CONVERSATION,
    ON_GET_USER,
    ON_ERROR,
    ON_REMOVE_CONVERSATION,
    ON_REMOVE_MESSAGE,
    ON_RETRANSMIT_EVENTS,
    ON_SEND_MESSAGE,
    ON_SET_STATUS,
    ON_SUBSCRIBE,
    ON_TYPING,
    ON_UNSUBSCRIBE,
    EVENT_UNKNOWN,
    ON_JOIN_CONVERSATION,
    ON_LEAVE_CONVERSATION
}
