package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Asks for past events of a conversation again; the reply is onRetransmitEvents.
 */
public class MES_retransmitEvents extends WSMessageChatOutgoing {

    public MES_retransmitEvents(String transaction, Map<String, Object> params) {
        super("retransmitEvents", transaction, params);
    }
}
