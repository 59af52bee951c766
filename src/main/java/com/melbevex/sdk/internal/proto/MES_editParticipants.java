/*
 * Builds an editParticipants request from the transaction id and the params map.
 */
package com.melbevex.sdk.internal.proto;

import java.util.HashMap;

/**
 * Changes participants of a conversation.
 */
public class MES_editParticipants extends WSMessageChatOutgoing {

    public MES_editParticipants(String transaction, HashMap<String, Object> params) {
        super("editParticipants", transaction, params);
    }
}
