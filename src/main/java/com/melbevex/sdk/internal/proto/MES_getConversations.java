package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Asks for the conversations under "uuids", each answered with onGetConversation.
 */
public class MES_getConversations extends WSMessageChatOutgoing {

    public MES_getConversations(String transaction, Map<String, Object> params) {
        super("getConversations", transaction, params);
    }
}
