package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.messaging.User;

/**
 * Changes the current user; the reply is onEditUser.
 */
public class MES_editUser extends WSMessageChatOutgoing {

    public MES_editUser(String transaction, User user) {
        super("editUser", transaction, user);
    }
}
