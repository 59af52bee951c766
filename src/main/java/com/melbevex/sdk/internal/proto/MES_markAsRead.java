package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Marks a conversation read up to "seq"; the reply is isRead.
 */
public class MES_markAsRead extends WSMessageChatOutgoing {

    public MES_markAsRead(String transaction, Map<String, Object> params) {
        super("markAsRead", transaction, params);
    }
}
