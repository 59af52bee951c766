/*
 * Carries a message change together with its seq and timestamp. The message is kept as the
 * internal Message type and exposed through the IMessage interface.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IMessage;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

/**
 * A message was sent, edited or removed; seq is the event's place in the conversation.
 */
public class MessageEvent extends MessengerEvent {
    private final Message message;
    private final long seq;
    private final long timestamp;

    MessageEvent(MessengerAction action, String userId, MessengerEventType eventType, Message message, long seq,
                 long timestamp) {
        super(action, userId, eventType);
        this.message = message;
        this.seq = seq;
        this.timestamp = timestamp;
    }

    /**
     * The message is returned as IMessage, which hides internal methods such as updateSeq.
     */
    public IMessage getMessage() {
        return message;
    }

    public long getSeq() {
        return seq;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
