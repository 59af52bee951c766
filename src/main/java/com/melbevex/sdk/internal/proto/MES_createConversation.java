/*
 * Builds a createConversation request, passing the Conversation object itself as its payload
 * instead of a params map.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.messaging.Conversation;

/**
 * Creates a conversation; the reply is onCreateConversation.
 */
public class MES_createConversation extends WSMessageChatOutgoing {

    public MES_createConversation(String transaction, Conversation conversation) {
        super("createConversation", transaction, conversation);
    }
}
