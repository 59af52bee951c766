package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.messaging.User;

/**
 * Asks for the user with the id of the given user; the reply is onGetUser.
 */
public class MES_getUser extends WSMessageChatOutgoing {

    public MES_getUser(String transaction, User user) {
        super("getUser", transaction, user);
    }
}
