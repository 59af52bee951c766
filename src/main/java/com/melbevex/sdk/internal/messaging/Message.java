package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.IMessage;
import com.melbevex.sdk.messaging.Payload;

import java.util.List;

/**
 * A message, sent and received as JSON with these field names. The server fills in uuid,
 * timestamp and seq of a sent message.
 */
public class Message implements IMessage {
    private String uuid;
    private String conversation;
    private String sender;
    private String text;
    private List<Payload> payload;
    private long timestamp;
    private long seq;

    Message(String uuid, String conversationUuid, String fromUser, String text, List<Payload> payload, long timeStamp) {
        this.uuid = uuid;
        this.conversation = conversationUuid;
        this.sender = fromUser;
        this.text = text;
        this.payload = payload;
        this.timestamp = timeStamp;
    }

    void updateSeq(long seq) {
        this.seq = seq;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getConversation() {
        return conversation;
    }

    @Override
    public String getSender() {
        return sender;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public List<Payload> getPayload() {
        return payload;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getSeq() {
        return seq;
    }

    /**
     * Sends this message with the new text as its edit.
     */
    @Override
    public void update(String text) {
        this.text = text;
        MessengerManager.getInstance().updateMessage(this);
    }

    @Override
    public void remove() {
        MessengerManager.getInstance().removeMessage(conversation, uuid);
    }
}
