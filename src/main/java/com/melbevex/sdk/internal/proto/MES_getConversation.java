package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Asks for the conversation under "uuid"; the reply is onGetConversation.
 */
public class MES_getConversation extends WSMessageChatOutgoing {

    public MES_getConversation(String transaction, Map<String, String> params) {
        super("getConversation", transaction, params);
    }
}
