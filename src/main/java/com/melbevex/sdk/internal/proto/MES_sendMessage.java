package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.messaging.Message;

/**
 * Sends a message; the reply is onSendMessage.
 */
public class MES_sendMessage extends WSMessageChatOutgoing {

    public MES_sendMessage(String transaction, Message message) {
        super("sendMessage", transaction, message);
    }
}
