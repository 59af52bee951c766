package com.melbevex.sdk.messaging;

import java.util.List;

/**
 * A message of a conversation. update and remove send a request; their results arrive at the
 * listeners as onEditMessage and onRemoveMessage.
 */
public interface IMessage {

    String getUuid();

    String getConversation();

    String getSender();

    String getText();

    List<Payload> getPayload();

    long getTimestamp();

    /**
     * The sequence number of the event that brought this message; 0 for a recreated one.
     */
    long getSeq();

    void update(String text);

    void remove();
}
