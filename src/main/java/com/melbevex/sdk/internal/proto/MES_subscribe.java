package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Follows the users under "users"; the reply is onSubscribe.
 */
public class MES_subscribe extends WSMessageChatOutgoing {

    public MES_subscribe(String transaction, Map<String, Object> params) {
        super("subscribe", transaction, params);
    }
}
