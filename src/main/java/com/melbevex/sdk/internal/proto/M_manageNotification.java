package com.melbevex.sdk.internal.proto;

import java.util.Map;

/**
 * Sets the events pushed to the current user while offline.
 */
public class M_manageNotification extends WSMessageChatOutgoing {

    public M_manageNotification(String transaction, Map<String, Object> params) {
        super("manageNotification", transaction, params);
    }
}
