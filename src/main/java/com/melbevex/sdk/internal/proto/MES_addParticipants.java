/*
 * Builds an addParticipants request from the transaction id and the params map.
 */
package com.melbevex.sdk.internal.proto;

import java.util.HashMap;

/**
 * Adds participants to a conversation.
 */
public class MES_addParticipants extends WSMessageChatOutgoing {

    public MES_addParticipants(String transaction, HashMap<String, Object> params) {
        super("addParticipants", transaction, params);
    }
}
