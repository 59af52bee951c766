package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Joins the conversation under "uuid"; the reply is onEditConversation.
 */
public class MES_joinConversation extends WSMessageChatOutgoing {

    public MES_joinConversation(String transaction, Map<String, String> params) {
        super("joinConversation", transaction, params);
    }
}
