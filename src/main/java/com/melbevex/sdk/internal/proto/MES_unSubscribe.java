package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Stops following the users under "users"; the reply is onUnsubscribe.
 */
public class MES_unSubscribe extends WSMessageChatOutgoing {

    public MES_unSubscribe(String transaction, Map<String, Object> params) {
        super("unSubscribe", transaction, params);
    }
}
