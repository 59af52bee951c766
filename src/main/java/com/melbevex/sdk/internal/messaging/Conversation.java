/*
 * Holds one conversation's fields and sends each operation (message, typing, delivered, read,
 * retransmit) to the MessengerManager singleton, naming the conversation by its uuid. The four
 * constructors build the object for different uses: a new conversation from participants only, a
 * new conversation with its settings, a bare uuid, and the full state with times and seqs. The
 * operations need uuid, which the first two constructors leave null.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.internal.SharedData;
import com.melbevex.sdk.messaging.ConversationParticipant;
import com.melbevex.sdk.messaging.IConversation;

import java.util.List;
import java.util.Map;

/**
 * A conversation, sent and received as JSON with these field names. The server fills in uuid,
 * the times and lastSeq; the operations go through the MessengerManager.
 */
public class Conversation implements IConversation {
    private List<ConversationParticipant> participants;
    private String uuid;
    private String title;
    private boolean distinct;
    private boolean enablePublicJoin;
    private Map<Object, Object> customData;
    private List<String> moderators;
    private boolean uberConversation;
    private long createdAt;
    private long updatedAt;
    /**
     * This is set by the full constructor and later replaced by updateSeq; the getter returns
     * whatever was written last.
     */
    private long lastSeq;
    private long eventSeq;
    private boolean lastUpdateSeq;

    Conversation(List<ConversationParticipant> participants) {
        this.participants = participants;
    }

    /**
     * The times, the seqs and uuid are left at zero or null here.
     */
    Conversation(List<ConversationParticipant> participants, String title, boolean distinct, boolean enablePublicJoin,
                 Map<Object, Object> customData, List<String> moderators, boolean uberConversation) {
        this.participants = participants;
        this.title = title;
        this.distinct = distinct;
        this.enablePublicJoin = enablePublicJoin;
        this.customData = customData;
        this.moderators = moderators;
        this.uberConversation = uberConversation;
    }

    /**
     * Only the uuid is known, as for a removed conversation.
     */
    Conversation(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The isPublic argument is stored in enablePublicJoin; no separate public flag is kept.
     */
    Conversation(List<ConversationParticipant> participants, String uuid, String title, long createdAt, boolean isPublic,
                 List<String> moderators, long updatedAt, long lastSeq, boolean uberConversation,
                 Map<Object, Object> customData, long eventSeq, boolean lastUpdateSeq) {
        this.participants = participants;
        this.uuid = uuid;
        this.title = title;
        this.createdAt = createdAt;
        this.enablePublicJoin = isPublic;
        this.moderators = moderators;
        this.updatedAt = updatedAt;
        this.lastSeq = lastSeq;
        this.uberConversation = uberConversation;
        this.customData = customData;
        this.eventSeq = eventSeq;
        this.lastUpdateSeq = lastUpdateSeq;
    }

    /**
     * The seq of the event that brought this object is the latest one it has seen.
     */
    void updateSeq(long seq) {
        // This is a plain overwrite with no comparison, so a lower seq also replaces a higher one.
        lastSeq = seq;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<ConversationParticipant> getParticipants() {
        return participants;
    }

    @Override
    public long getLastSeq() {
        return lastSeq;
    }

    @Override
    public void sendMessage(String text) {
        // The new Message has a null uuid, a null payload and a timestamp of 0. The sender is the
        // user id in SharedData, which is null if no user has been set.
        MessengerManager.getInstance().sendMessage(new Message(null, uuid, SharedData.getUser(), text, null, 0));
    }

    @Override
    public void typing() {
        MessengerManager.getInstance().typing(uuid);
    }

    @Override
    public void markAsDelivered(long seq) {
        // The uuid and seq are passed on as they are; no check is made against lastSeq.
        MessengerManager.getInstance().markAsDelivered(uuid, seq);
    }

    @Override
    public void markAsRead(long seq) {
        MessengerManager.getInstance().markAsRead(uuid, seq);
    }

    @Override
    public void retransmitEvents(long eventsFrom, long eventsTo) {
        // Both bounds go to the manager unchanged, together with this conversation's uuid.
        MessengerManager.getInstance().retransmitEvents(uuid, eventsFrom, eventsTo);
    }
}
