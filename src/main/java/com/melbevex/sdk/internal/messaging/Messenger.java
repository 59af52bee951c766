/*
 * Serves as the public messaging entry point: it hands each request to a MessengerManager obtained
 * once at construction and returns nothing, except for three methods that answer locally. getMe
 * reads the current user from SharedData instead of asking the manager. The two recreate methods
 * build Conversation and Message objects straight from the values they are given. Listener
 * registration is logged before it is forwarded, so the log shows the listener even if the manager
 * then fails.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.SharedData;
import com.melbevex.sdk.messaging.ConversationConfig;
import com.melbevex.sdk.messaging.ConversationParticipant;
import com.melbevex.sdk.messaging.IConversation;
import com.melbevex.sdk.messaging.IMessage;
import com.melbevex.sdk.messaging.IMessenger;
import com.melbevex.sdk.messaging.IMessengerListener;
import com.melbevex.sdk.messaging.MessengerNotifications;
import com.melbevex.sdk.messaging.Payload;

import java.util.List;
import java.util.Map;

public class Messenger implements IMessenger {
    /**
     * Set once in the constructor from MessengerManager.getInstance(); every forwarding method
     * uses this stored reference rather than fetching the manager again.
     */
    private MessengerManager mMessengerManager;

    public Messenger() {
        mMessengerManager = MessengerManager.getInstance();
    }

    @Override
    public String getMe() {
        // Reads SharedData directly, so the answer reflects whatever user was last stored there,
        // with no call to the manager.
        return SharedData.getUser();
    }

    @Override
    public void addMessengerListener(IMessengerListener listener) {
        // String concatenation turns a null listener into the text "null", so this log line never
        // fails for a null argument.
        Logger.i("Messenger: addMessengerListener: " + listener);
        mMessengerManager.addMessengerListener(listener);
    }

    @Override
    public void removeMessengerListener(IMessengerListener listener) {
        Logger.i("Messenger: removeMessengerListener: " + listener);
        mMessengerManager.removeMessengerListener(listener);
    }

    @Override
    public void getUser(String user) {
        // Returns nothing to the caller; any outcome of the lookup has to come back through the
        // manager, not through this method.
        mMessengerManager.getUser(user);
    }

    @Override
    public void getUsers(List<String> users) {
        mMessengerManager.getUsers(users);
    }

    @Override
    public void editUser(Map<Object, Object> userData, Map<Object, Object> customData) {
        mMessengerManager.editUser(userData, customData);
    }

    @Override
    public void subscribe(List<String> users) {
        mMessengerManager.subscribe(users);
    }

    @Override
    public void unSubscribe(List<String> users) {
        mMessengerManager.unSubscribe(users);
    }

    @Override
    public void setStatus(boolean isOnline) {
        mMessengerManager.setStatus(isOnline);
    }

    @Override
    public void createConversation(List<ConversationParticipant> participants) {
        mMessengerManager.createConversation(participants);
    }

    @Override
    public void createConversation(List<ConversationParticipant> participants, ConversationConfig configuration) {
        // Same as the one-argument overload, but also passes the configuration through to the
        // manager.
        mMessengerManager.createConversation(participants, configuration);
    }

    @Override
    public void removeConversation(String conversationUuid) {
        mMessengerManager.removeConversation(conversationUuid);
    }

    @Override
    public void getConversation(String conversationUuid) {
        mMessengerManager.getConversation(conversationUuid);
    }

    @Override
    public void getConversations(List<String> conversationsUuid) {
        mMessengerManager.getConversations(conversationsUuid);
    }

    @Override
    public void joinConversation(String conversationUuid) {
        mMessengerManager.joinConversation(conversationUuid);
    }

    @Override
    public void leaveConversation(String conversationUuid) {
        mMessengerManager.leaveConversation(conversationUuid);
    }

    @Override
    public void managePushNotifications(List<MessengerNotifications> notifications) {
        mMessengerManager.managePushNotifications(notifications);
    }

    @Override
    public IConversation recreateConversation(List<ConversationParticipant> participants, String uuid, String title,
                                             long createdAt, boolean isPublic, List<String> moderators, long updatedAt,
                                             long lastSeq, boolean uberConversation, Map<Object, Object> customData,
                                             long eventSeq, boolean lastUpdateSeq) {
        // Builds a new Conversation from the caller's values without contacting the manager,
        // passing the arguments in the same order they were received; each call returns a new
        // object.
        return new Conversation(participants, uuid, title, createdAt, isPublic, moderators, updatedAt, lastSeq,
                uberConversation, customData, eventSeq, lastUpdateSeq);
    }

    @Override
    public IMessage recreateMessage(String uuid, String conversationUuid, String fromUser, String text, List<Payload> payload, long timeStamp) {
        // Like recreateConversation, this only builds a local Message from the given fields and
        // involves no manager call.
        return new Message(uuid, conversationUuid, fromUser, text, payload, timeStamp);
    }
}
