package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Asks for the users under "users", each answered with onGetUser.
 */
public class MES_getUsers extends WSMessageChatOutgoing {

    public MES_getUsers(String transaction, Map<String, Object> params) {
        super("getUsers", transaction, params);
    }
}
