package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Tells a conversation that the current user is typing; the reply is onTyping.
 */
public class MES_typingMessage extends WSMessageChatOutgoing {

    public MES_typingMessage(String transaction, Map<String, String> params) {
        super("typingMessage", transaction, params);
    }
}
