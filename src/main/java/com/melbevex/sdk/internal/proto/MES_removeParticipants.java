package com.melbevex.sdk.internal.proto;

import java.util.HashMap;

/**
 * Removes participants, given by user id, from a conversation.
 */
public class MES_removeParticipants extends WSMessageChatOutgoing {

    public MES_removeParticipants(String transaction, HashMap<String, Object> params) {
        super("removeParticipants", transaction, params);
    }
}
