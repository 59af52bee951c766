package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Leaves the conversation under "uuid"; the reply is onEditConversation.
 */
public class MES_leaveConversation extends WSMessageChatOutgoing {

    public MES_leaveConversation(String transaction, Map<String, String> params) {
        super("leaveConversation", transaction, params);
    }
}
