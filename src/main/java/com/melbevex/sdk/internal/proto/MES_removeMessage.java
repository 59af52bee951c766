package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Removes the message "uuid" of "conversation"; the reply is onRemoveMessage.
 */
public class MES_removeMessage extends WSMessageChatOutgoing {

    public MES_removeMessage(String transaction, Map<String, String> params) {
        super("removeMessage", transaction, params);
    }
}
