package com.melbevex.sdk.internal.proto;

import java.util.HashMap;

/**
 * Sets the current user online or offline; the reply is onSetStatus.
 */
public class MES_setStatus extends WSMessageChatOutgoing {

    public MES_setStatus(String transaction, HashMap<String, Boolean> params) {
        super("setStatus", transaction, params);
    }
}
