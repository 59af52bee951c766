/*
 * Reports typing, delivery or read activity for a conversation. The conversation is given by its
 * uuid string, not as an object, along with a seq and a timestamp that are fixed at construction.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

/**
 * Someone is typing in a conversation, or has received or read its events up to seq.
 */
public class ConversationServiceEvent extends MessengerEvent {
    /**
     * Only the uuid is held, so a caller must look the conversation up itself when it needs more
     * than the id.
     */
    private final String conversationUuid;
    private final long seq;
    private final long timestamp;

    ConversationServiceEvent(MessengerAction action, String userId, MessengerEventType eventType, String conversationUuid,
                             long seq, long timestamp) {
        super(action, userId, eventType);
        this.conversationUuid = conversationUuid;
        this.seq = seq;
        this.timestamp = timestamp;
    }

    public String getConversationUuid() {
        return conversationUuid;
    }

    public long getSeq() {
        return seq;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
