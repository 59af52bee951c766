package com.melbevex.sdk.messaging;

/**
 * A user taking part in a conversation.
 */
public class ConversationParticipant {
    private String userId;

    public ConversationParticipant(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
