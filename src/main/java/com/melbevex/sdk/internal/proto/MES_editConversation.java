package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.messaging.Conversation;

/**
 * Sends a changed conversation; the reply is onEditConversation.
 */
public class MES_editConversation extends WSMessageChatOutgoing {

    public MES_editConversation(String transaction, Conversation conversation) {
        super("editConversation", transaction, conversation);
    }
}
