package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Removes the conversation under "uuid"; the reply is onRemoveConversation.
 */
public class MES_removeConversation extends WSMessageChatOutgoing {

    public MES_removeConversation(String transaction, Map<String, String> params) {
        super("removeConversation", transaction, params);
    }
}
