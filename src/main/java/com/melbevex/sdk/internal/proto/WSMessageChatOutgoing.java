package com.melbevex.sdk.internal.proto;

/**
 * A messenger request: {"request": name, "transaction": id, "params": parameters}. The reply
 * comes back as a WSMessageChatIncoming whose on_incoming_event names the request.
 */
public abstract class WSMessageChatOutgoing extends WSMessage {
    private final String request;
    private final String transaction;
    private final Object params;

    WSMessageChatOutgoing(String request, String transaction, Object params) {
        this.request = request;
        this.transaction = transaction;
        this.params = params;
    }
}
