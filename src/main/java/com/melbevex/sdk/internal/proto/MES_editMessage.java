package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.messaging.Message;

/**
 * Sends a changed message; the reply is onEditMessage.
 */
public class MES_editMessage extends WSMessageChatOutgoing {

    public MES_editMessage(String transaction, Message message) {
        super("editMessage", transaction, message);
    }
}
