/*
 * Wraps a failed request's exception. The user id always goes to the base as null, so getUserId
 * returns null for this event.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;
import com.melbevex.sdk.messaging.MessengerException;

/**
 * A request failed; the action names the request.
 */
public class ErrorEvent extends MessengerEvent {
    private final MessengerException exception;

    ErrorEvent(MessengerAction action, MessengerException exception, MessengerEventType eventType) {
        super(action, null, eventType);
        this.exception = exception;
    }

    public MessengerException getException() {
        return exception;
    }
}
