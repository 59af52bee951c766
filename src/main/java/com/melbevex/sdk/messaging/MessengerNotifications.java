package com.melbevex.sdk.messaging;

/**
 * The events that can be pushed to a user who is offline.
 */
public enum MessengerNotifications {
    ON_EDIT_MESSAGE,
    ON_SEND_MESSAGE
}
