package com.melbevex.sdk.messaging;

import java.util.List;

/**
 * A conversation. The operations send a request for it; their results arrive at the listeners.
 */
public interface IConversation {

    String getUuid();

    String getTitle();

    List<ConversationParticipant> getParticipants();

    /**
     * The sequence number of the latest event of the conversation that this object has seen.
     */
    long getLastSeq();

    /**
     * Sends a message from the current user; the reply is onSendMessage.
     */
    void sendMessage(String text);

    /**
     * Tells the participants that the current user is typing (onTyping).
     */
    void typing();

    /**
     * Marks the events up to seq as delivered to the current user (isDelivered).
     */
    void markAsDelivered(long seq);

    /**
     * Marks the events up to seq as read by the current user (isRead).
     */
    void markAsRead(long seq);

    /**
     * Asks for the past events from eventsFrom to eventsTo again (onRetransmitEvents).
     */
    void retransmitEvents(long eventsFrom, long eventsTo);
}
