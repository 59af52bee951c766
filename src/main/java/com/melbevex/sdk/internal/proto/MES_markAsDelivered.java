package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Marks a conversation delivered up to "seq"; the reply is isDelivered.
 */
public class MES_markAsDelivered extends WSMessageChatOutgoing {

    public MES_markAsDelivered(String transaction, Map<String, Object> params) {
        super("markAsDelivered", transaction, params);
    }
}
