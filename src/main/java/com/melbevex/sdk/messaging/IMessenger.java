package com.melbevex.sdk.messaging;

import java.util.List;
import java.util.Map;

/**
 * The messenger as the app sees it. The requests return nothing: their results and the changes
 * made by others arrive at the IMessengerListener objects added here. The recreate methods build
 * local objects only and send nothing.
 */
public interface IMessenger {

    /**
     * The id of the user the SDK is logged in as.
     */
    String getMe();

    void addMessengerListener(IMessengerListener listener);

    void removeMessengerListener(IMessengerListener listener);

    void getUser(String user);

    void getUsers(List<String> users);

    /**
     * Edits the current user; the reply is onEditUser.
     */
    void editUser(Map<Object, Object> userData, Map<Object, Object> customData);

    void subscribe(List<String> users);

    void unSubscribe(List<String> users);

    void setStatus(boolean isOnline);

    /**
     * The current user joins the participants; the reply is onCreateConversation.
     */
    void createConversation(List<ConversationParticipant> participants);

    void createConversation(List<ConversationParticipant> participants, ConversationConfig configuration);

    void removeConversation(String conversationUuid);

    void getConversation(String conversationUuid);

    void getConversations(List<String> conversationsUuid);

    /**
     * Joining needs a conversation open to public join. Join and leave are answered with
     * onEditConversation.
     */
    void joinConversation(String conversationUuid);

    void leaveConversation(String conversationUuid);

    /**
     * Chooses the events that are pushed to the current user while offline.
     */
    void managePushNotifications(List<MessengerNotifications> notifications);

    IConversation recreateConversation(List<ConversationParticipant> participants, String uuid, String title,
                                      long createdAt, boolean isPublic, List<String> moderators, long updatedAt,
                                      long lastSeq, boolean uberConversation, Map<Object, Object> customData,
                                      long eventSeq, boolean lastUpdateSeq);

    IMessage recreateMessage(String uuid, String conversationUuid, String fromUser, String text, List<Payload> payload, long timeStamp);
}
