package com.melbevex.sdk.internal.proto;

/**
 * A messenger event from the server: {"event": name, "payload": {...}}. A frame whose event is
 * missing or unknown parses with a null event and is no chat message.
 */
public class WSMessageChatIncoming extends WSMessage {
    private Event event;
    private Payload payload;

    public Event getEvent() {
        return event;
    }

    public Payload getPayload() {
        return payload;
    }

    /**
     * The event names, spelled as on the wire.
     */
    public enum Event {
        onError,
        onGetUser,
        onEditUser,
        onSubscribe,
        onUnsubscribe,
        onCreateConversation,
        onRemoveConversation,
        onGetConversation,
        onEditConversation,
        onSetStatus,
        onEditMessage,
        onSendMessage,
        onRemoveMessage,
        onTyping,
        isDelivered,
        isRead,
        onRetransmitEvents
    }
}
