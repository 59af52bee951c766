/*
 * Carries a conversation change together with the event's seq and timestamp. The action, user id
 * and event type are stored by the base class, and all three fields are final.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IConversation;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

/**
 * A conversation was created, read, edited or removed; seq is the event's place in the
 * conversation.
 */
public class ConversationEvent extends MessengerEvent {
    private final Conversation conversation;
    private final long seq;
    private final long timestamp;

    ConversationEvent(MessengerAction action, String userId, MessengerEventType eventType, Conversation conversation,
                      long seq, long timestamp) {
        super(action, userId, eventType);
        this.conversation = conversation;
        this.seq = seq;
        this.timestamp = timestamp;
    }

    /**
     * The field's type is Conversation, but it is returned as IConversation, so callers get only
     * the public interface.
     */
    public IConversation getConversation() {
        return conversation;
    }

    public long getSeq() {
        return seq;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
