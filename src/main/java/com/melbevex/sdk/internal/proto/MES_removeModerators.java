package com.melbevex.sdk.internal.proto;

import java.util.HashMap;

/**
 * Takes the moderator role from users of a conversation.
 */
public class MES_removeModerators extends WSMessageChatOutgoing {

    public MES_removeModerators(String transaction, HashMap<String, Object> params) {
        super("removeModerators", transaction, params);
    }
}
