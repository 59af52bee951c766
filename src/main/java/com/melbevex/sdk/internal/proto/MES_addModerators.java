package com.melbevex.sdk.internal.proto;

import java.util.HashMap;

/**
 * Makes users moderators of a conversation.
 */
public class MES_addModerators extends WSMessageChatOutgoing {

    public MES_addModerators(String transaction, HashMap<String, Object> params) {
        super("addModerators", transaction, params);
    }
}
