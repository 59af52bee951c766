/*
 * Turns messenger calls from the SDK into outgoing signaling requests, and turns incoming chat
 * frames from the same signaling channel into typed events for registered listeners. Each request
 * method builds a parameter map or model object, tags it with a fresh random transaction id, wraps
 * it in its protocol class and sends it. Replies and server pushes arrive in onMessage, which
 * parses the JSON payload by event kind and builds an event object. It then hands listener
 * notification to the shared callback executor, so listeners run there rather than on the thread
 * that delivered the frame.
 */
package com.melbevex.sdk.internal.messaging;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.SharedData;
import com.melbevex.sdk.internal.proto.MES_addModerators;
import com.melbevex.sdk.internal.proto.MES_addParticipants;
import com.melbevex.sdk.internal.proto.MES_createConversation;
import com.melbevex.sdk.internal.proto.MES_editConversation;
import com.melbevex.sdk.internal.proto.MES_editMessage;
import com.melbevex.sdk.internal.proto.MES_editParticipants;
import com.melbevex.sdk.internal.proto.MES_editUser;
import com.melbevex.sdk.internal.proto.MES_getConversation;
import com.melbevex.sdk.internal.proto.MES_getConversations;
import com.melbevex.sdk.internal.proto.MES_getUser;
import com.melbevex.sdk.internal.proto.MES_getUsers;
import com.melbevex.sdk.internal.proto.MES_joinConversation;
import com.melbevex.sdk.internal.proto.MES_leaveConversation;
import com.melbevex.sdk.internal.proto.MES_markAsDelivered;
import com.melbevex.sdk.internal.proto.MES_markAsRead;
import com.melbevex.sdk.internal.proto.MES_removeConversation;
import com.melbevex.sdk.internal.proto.MES_removeMessage;
import com.melbevex.sdk.internal.proto.MES_removeModerators;
import com.melbevex.sdk.internal.proto.MES_removeParticipants;
import com.melbevex.sdk.internal.proto.MES_retransmitEvents;
import com.melbevex.sdk.internal.proto.MES_sendMessage;
import com.melbevex.sdk.internal.proto.MES_setStatus;
import com.melbevex.sdk.internal.proto.MES_subscribe;
import com.melbevex.sdk.internal.proto.MES_typingMessage;
import com.melbevex.sdk.internal.proto.MES_unSubscribe;
import com.melbevex.sdk.internal.proto.M_manageNotification;
import com.melbevex.sdk.internal.proto.Payload;
import com.melbevex.sdk.internal.proto.WSMessage;
import com.melbevex.sdk.internal.proto.WSMessageChatIncoming;
import com.melbevex.sdk.internal.signaling.IMessageListener;
import com.melbevex.sdk.internal.signaling.Signaling;
import com.melbevex.sdk.messaging.ConversationConfig;
import com.melbevex.sdk.messaging.ConversationParticipant;
import com.melbevex.sdk.messaging.IMessengerEvent;
import com.melbevex.sdk.messaging.IMessengerListener;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;
import com.melbevex.sdk.messaging.MessengerException;
import com.melbevex.sdk.messaging.MessengerNotifications;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide singleton that is both the sender of messenger requests and, as an IMessageListener
 * registered with Signaling, the receiver of their answers; the two directions share no state
 * besides the listener list.
 */
class MessengerManager implements IMessageListener {

    /**
     * Signaling singleton captured at construction; some request methods use it, others call
     * Signaling.getInstance() directly, and both reach the same shared instance.
     */
    private Signaling mSignaling;
    /**
     * Gson with default settings, used only in onMessage to map payload JSON onto User,
     * Conversation, Message, UserStatus and Payload.
     */
    private Gson mGson;
    /**
     * Copy-on-write list, because the executor thread iterates it while callers may add or remove
     * listeners; each loop works on a snapshot and never sees a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<IMessengerListener> mMessengerListeners;

    /**
     * Lazily created sole instance, guarded by the synchronized getInstance.
     */
    private static MessengerManager mInstance;
    /**
     * The synchronized check-then-create means concurrent first calls still build only one
     * manager, so the manager registers with Signaling only once.
     */
    static synchronized MessengerManager getInstance() {
        if (mInstance == null) {
            mInstance = new MessengerManager();
        }
        return mInstance;
    }

    /**
     * Private so instances come only from getInstance.
     */
    private MessengerManager() {
        mMessengerListeners = new CopyOnWriteArrayList<>();
        mSignaling = Signaling.getInstance();
        mGson = new GsonBuilder().create();
        // Registering here means incoming chat frames start reaching onMessage as soon as the
        // first getInstance call returns, even before any messenger listener is added.
        mSignaling.addMessageListener(this);
    }

    /**
     * A null listener is silently ignored. The list does not reject duplicates, so adding the same
     * listener twice makes it receive every event twice.
     */
    void addMessengerListener(IMessengerListener listener) {
        if (listener != null) {
            mMessengerListeners.add(listener);
        }
    }

    /**
     * CopyOnWriteArrayList.remove drops only the first matching entry, so a listener added twice
     * must be removed twice.
     */
    void removeMessengerListener(IMessengerListener listener) {
        if (listener != null) {
            mMessengerListeners.remove(listener);
        }
    }

    /**
     * Requests one user's profile. The answer is not returned here; it comes back later as an
     * onGetUser event.
     */
    void getUser(String userId) {
        User user = new User(userId);

        // The transaction id is random per call and is not kept by this class, so responses are
        // not matched to requests here.
        String transaction = UUID.randomUUID().toString();
        MES_getUser getUser = new MES_getUser(transaction, user);
        mSignaling.sendMessage(getUser);
    }

    /**
     * The list goes into the request unchanged under the key "users"; it is not copied or checked
     * for emptiness.
     */
    void getUsers(List<String> users) {
        String transaction = UUID.randomUUID().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("users", users);

        MES_getUsers getUsers = new MES_getUsers(transaction, params);
        mSignaling.sendMessage(getUsers);
    }

    /**
     * The edited user is always the current SDK user, taken from SharedData, combined with the
     * given info and custom-data maps; the server's answer arrives as an onEditUser event.
     */
    void editUser(Map<Object, Object> userInfo, Map<Object, Object> customData) {
        String transaction = UUID.randomUUID().toString();
        User user = new User(SharedData.getUser(), userInfo, customData);
        MES_editUser editUser = new MES_editUser(transaction, user);
        mSignaling.sendMessage(editUser);
    }

    /**
     * Asks to receive status and other updates for the listed users; the confirmation is delivered
     * as an onSubscribe event carrying a list of ids.
     */
    void subscribe(List<String> users) {
        String transaction = UUID.randomUUID().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("users", users);
        MES_subscribe subscribe = new MES_subscribe(transaction, params);
        mSignaling.sendMessage(subscribe);
    }

    /**
     * Mirror of subscribe with the same "users" parameter shape; its answer comes back as an
     * onUnsubscribe event.
     */
    void unSubscribe(List<String> users) {
        String transaction = UUID.randomUUID().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("users", users);
        MES_unSubscribe unSubscribe = new MES_unSubscribe(transaction, params);
        mSignaling.sendMessage(unSubscribe);
    }

    /**
     * Sends the online flag as a single boolean under "online"; the resulting state comes back as
     * an onSetStatus event.
     */
    void setStatus(boolean online) {
        String transaction = UUID.randomUUID().toString();
        HashMap<String, Boolean> params = new HashMap<>();
        params.put("online", online);
        MES_setStatus setStatus = new MES_setStatus(transaction, params);
        mSignaling.sendMessage(setStatus);
    }

    /**
     * Creates a conversation from participants alone, leaving every other conversation setting to
     * the Conversation constructor's defaults.
     */
    void createConversation(List<ConversationParticipant> participantsUsers) {
        String transaction = UUID.randomUUID().toString();
        Conversation conversation = new Conversation(participantsUsers);

        MES_createConversation createConversation = new MES_createConversation(transaction, conversation);
        mSignaling.sendMessage(createConversation);
    }

    /**
     * The config is read field by field, so it must be non-null; a null config throws before
     * anything is sent.
     */
    void createConversation(List<ConversationParticipant> participantsUsers, ConversationConfig config) {
        String transaction = UUID.randomUUID().toString();

        Conversation conversation = new Conversation(participantsUsers, config.getTitle(), config.isDistinct(),
                config.isEnablePublicJoin(), config.getCustomData(), config.getModerators(), config.isUberConversation());
        MES_createConversation createConversation = new MES_createConversation(transaction, conversation);
        mSignaling.sendMessage(createConversation);
    }

    /**
     * Identifies the conversation only by its uuid; the answer arrives as an onRemoveConversation
     * event.
     */
    void removeConversation(String uuid) {
        String transaction = UUID.randomUUID().toString();
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);

        MES_removeConversation removeConversation = new MES_removeConversation(transaction, params);
        mSignaling.sendMessage(removeConversation);
    }

    /**
     * Single-conversation lookup keyed "uuid"; getConversations uses the plural key "uuids"
     * instead.
     */
    void getConversation(String uuid) {
        String transaction = UUID.randomUUID().toString();
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);

        MES_getConversation getConversation = new MES_getConversation(transaction, params);
        mSignaling.sendMessage(getConversation);
    }

    /**
     * The uuids list is sent as-is; each conversation returned produces its own event through
     * onMessage.
     */
    void getConversations(List<String> uuids) {
        String transaction = UUID.randomUUID().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("uuids", uuids);

        MES_getConversations getConversations = new MES_getConversations(transaction, params);
        mSignaling.sendMessage(getConversations);
    }

    /**
     * Join and leave share the same one-key request shape and differ only in the protocol class
     * used.
     */
    void joinConversation(String uuid) {
        String transaction = UUID.randomUUID().toString();
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);

        MES_joinConversation joinConversation = new MES_joinConversation(transaction, params);
        mSignaling.sendMessage(joinConversation);
    }

    void leaveConversation(String uuid) {
        String transaction = UUID.randomUUID().toString();
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);

        MES_leaveConversation leaveConversation = new MES_leaveConversation(transaction, params);
        mSignaling.sendMessage(leaveConversation);
    }

    /**
     * Notification choices pass through MessengerUtils.convertNotificationsSetting before sending,
     * so the wire format is whatever that converter produces.
     */
    void managePushNotifications(List<MessengerNotifications> notifications) {
        String transaction = UUID.randomUUID().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("notifications", MessengerUtils.convertNotificationsSetting(notifications));

        M_manageNotification manageNotification = new M_manageNotification(transaction, params);
        mSignaling.sendMessage(manageNotification);
    }

    /**
     * Sends the whole Conversation object as the edit; the server's view returns as an
     * onEditConversation event.
     */
    void updateConversation(Conversation conversation) {
        String transaction = UUID.randomUUID().toString();
        MES_editConversation editConversation = new MES_editConversation(transaction, conversation);
        Signaling.getInstance().sendMessage(editConversation);
    }

    /**
     * Moderator ids are sent as strings, together with the conversation uuid.
     */
    void addModerators(String uuid, List<String> moderators) {
        String transaction = UUID.randomUUID().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("moderators", moderators);
        MES_addModerators addModerators = new MES_addModerators(transaction, params);
        Signaling.getInstance().sendMessage(addModerators);
    }

    /**
     * Adding takes full participant objects, while removeParticipants below takes plain user-id
     * strings.
     */
    void addParticipants(String uuid, List<ConversationParticipantInternal> participants) {
        String transaction = UUID.randomUUID().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("participants", participants);
        MES_addParticipants addParticipants = new MES_addParticipants(transaction, params);
        Signaling.getInstance().sendMessage(addParticipants);
    }

    /**
     * Same request shape as addModerators, using a different protocol class.
     */
    void removeModerators(String uuid, List<String> moderators) {
        String transaction = UUID.randomUUID().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("moderators", moderators);
        MES_removeModerators removeModerators = new MES_removeModerators(transaction, params);
        Signaling.getInstance().sendMessage(removeModerators);
    }

    /**
     * Only ids are needed to remove participants, so the list holds strings rather than
     * participant objects.
     */
    void removeParticipants(String uuid, List<String> participants) {
        String transaction = UUID.randomUUID().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("participants", participants);
        MES_removeParticipants removeParticipants = new MES_removeParticipants(transaction, params);
        Signaling.getInstance().sendMessage(removeParticipants);
    }

    /**
     * Uses the same participant-object shape as addParticipants, under the key "participants".
     */
    void editParticipants(String uuid, List<ConversationParticipantInternal> participants) {
        String transaction = UUID.randomUUID().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("participants", participants);
        MES_editParticipants editParticipants = new MES_editParticipants(transaction, params);
        Signaling.getInstance().sendMessage(editParticipants);
    }

    /**
     * The Message object is sent whole; the server's echo comes back as an onSendMessage event and
     * gets its seq through updateSeq.
     */
    void sendMessage(Message message) {
        String transaction = UUID.randomUUID().toString();
        MES_sendMessage sendMessage = new MES_sendMessage(transaction, message);
        Signaling.getInstance().sendMessage(sendMessage);
    }


    /**
     * Asks the server to replay a conversation's events between two sequence numbers; the answer
     * is handled in the onRetransmitEvents branch of onMessage, which reports the bounds the
     * server sent back.
     */
    void retransmitEvents(String uuid, long eventsFrom, long eventsTo) {
        String transaction = UUID.randomUUID().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("eventsFrom", eventsFrom);
        params.put("eventsTo", eventsTo);

        MES_retransmitEvents retransmitEvents = new MES_retransmitEvents(transaction, params);
        Signaling.getInstance().sendMessage(retransmitEvents);
    }

    /**
     * The conversation id goes under "conversation" here, not "uuid" as in the conversation
     * methods.
     */
    void typing(String uuid) {
        String transaction = UUID.randomUUID().toString();
        Map<String, String> params = new HashMap<>();
        params.put("conversation", uuid);

        MES_typingMessage typingMessage = new MES_typingMessage(transaction, params);
        Signaling.getInstance().sendMessage(typingMessage);
    }

    /**
     * Reports delivery up to the given sequence number; the server's confirmation comes back as an
     * isDelivered event.
     */
    void markAsDelivered(String uuid, long seq) {
        String transaction = UUID.randomUUID().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("conversation", uuid);
        params.put("seq", seq);

        MES_markAsDelivered markAsDelivered = new MES_markAsDelivered(transaction, params);
        Signaling.getInstance().sendMessage(markAsDelivered);
    }

    /**
     * Same request shape as markAsDelivered; its confirmation arrives as an isRead event.
     */
    void markAsRead(String uuid, long seq) {
        String transaction = UUID.randomUUID().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("conversation", uuid);
        params.put("seq", seq);

        MES_markAsRead markAsRead = new MES_markAsRead(transaction, params);
        Signaling.getInstance().sendMessage(markAsRead);
    }

    /**
     * Edits reuse the full Message object, so the caller must pass a message that already
     * identifies its conversation and uuid.
     */
    void updateMessage(Message message) {
        String transaction = UUID.randomUUID().toString();

        MES_editMessage editMessage = new MES_editMessage(transaction, message);
        Signaling.getInstance().sendMessage(editMessage);
    }

    /**
     * Removal needs both ids, the message uuid and its conversation, each as a string.
     */
    void removeMessage(String conversation, String uuid) {
        String transaction = UUID.randomUUID().toString();
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("conversation", conversation);

        MES_removeMessage removeMessage = new MES_removeMessage(transaction, params);
        Signaling.getInstance().sendMessage(removeMessage);
    }

    /**
     * Called by Signaling for every incoming frame. Frames that are not chat frames are ignored
     * without logging. Each branch builds its event on the calling thread and dispatches through
     * the callback executor; a parse failure returns early, so no listener hears of that frame.
     */
    @Override
    public void onMessage(WSMessage message) {
        if (message instanceof WSMessageChatIncoming) {
            WSMessageChatIncoming chatMessage = (WSMessageChatIncoming) message;
            // The action is taken from the payload's on_incoming_event for every branch except
            // retransmit elements, which use each element's own payload.
            String onIncomingEvent = chatMessage.getPayload().on_incoming_event;
            MessengerAction action = MessengerUtils.convertIncomingEventToMessengerAction(onIncomingEvent);
            String userId = chatMessage.getPayload().user_id;
            // Missing seq or timestamp become 0; for example, a frame with no seq gives
            // conversations and messages updateSeq(0).
            long seq = chatMessage.getPayload().seq != null ? chatMessage.getPayload().seq : 0L;
            long timestamp = chatMessage.getPayload().timestamp != null ? chatMessage.getPayload().timestamp : 0L;

            switch (chatMessage.getEvent()) {
                // Errors reach listeners as a MessengerException built from the payload's code and
                // description; the code may be null.
                case onError: {
                    Integer code = chatMessage.getPayload().code;
                    String description = chatMessage.getPayload().description;
                    // Only the code 666 is rewritten, to 500; any other value, and null, passes
                    // through unchanged.
                    if (code != null && code == 666) {
                        code = 500;
                    }
                    MessengerException exception = new MessengerException(code, description);
                    final ErrorEvent errorEvent = new ErrorEvent(action, exception, MessengerEventType.ON_ERROR);
                    // Each listener is called in list order on the executor thread; null entries
                    // are skipped.
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onError");
                                listener.onError(errorEvent);
                            }
                        }
                    });
                    break;
                }
                // The payload object is re-serialized to a string and parsed into User; on a
                // JsonParseException nothing is dispatched.
                case onGetUser: {
                    User user;
                    try {
                        user = mGson.fromJson(chatMessage.getPayload().object.toString(), User.class);
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    final UserEvent userEvent = new UserEvent(action, userId, MessengerEventType.ON_GET_USER, user);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onGetUser");
                                listener.onGetUser(userEvent);
                            }
                        }
                    });
                    break;
                }
                // Same parsing as onGetUser, dispatched with the ON_EDIT_USER type to onEditUser.
                case onEditUser: {
                    User user;
                    try {
                        user = mGson.fromJson(chatMessage.getPayload().object.toString(), User.class);
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    final UserEvent userEvent = new UserEvent(action, userId, MessengerEventType.ON_EDIT_USER, user);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onEditUser");
                                listener.onEditUser(userEvent);
                            }
                        }
                    });
                    break;
                }
                // Expects the payload object to be an array of user ids; each element is read as a
                // string, and an empty array yields an empty list.
                case onSubscribe: {
                    List<String> subscriptions = new ArrayList<>();
                    try {
                        JsonArray array = chatMessage.getPayload().object.getAsJsonArray();
                        if (array != null) {
                            for (int i = 0; i < array.size(); i++) {
                                subscriptions.add(array.get(i).getAsString());
                            }
                        }
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    final SubscriptionEvent subscriptionEvent = new SubscriptionEvent(action, userId, MessengerEventType.ON_SUBSCRIBE, subscriptions);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onSubscribe");
                                listener.onSubscribe(subscriptionEvent);
                            }
                        }
                    });
                    break;
                }
                // Same array-of-ids parsing as onSubscribe, dispatched to onUnsubscribe.
                case onUnsubscribe: {
                    List<String> subscriptions = new ArrayList<>();
                    try {
                        JsonArray array = chatMessage.getPayload().object.getAsJsonArray();
                        if (array != null) {
                            for (int i = 0; i < array.size(); i++) {
                                subscriptions.add(array.get(i).getAsString());
                            }
                        }
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    final SubscriptionEvent subscriptionEvent = new SubscriptionEvent(action, userId, MessengerEventType.ON_UNSUBSCRIBE, subscriptions);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onUnsubscribe");
                                listener.onUnsubscribe(subscriptionEvent);
                            }
                        }
                    });
                    break;
                }
                // After parsing, the conversation's seq is set from the frame's seq, so the
                // Conversation carries the same seq as the event.
                case onCreateConversation: {
                    Conversation conversation;
                    try {
                        conversation = mGson.fromJson(chatMessage.getPayload().object.toString(), Conversation.class);
                        conversation.updateSeq(seq);
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    final ConversationEvent conversationEvent = new ConversationEvent(action, userId, MessengerEventType.ON_CREATE_CONVERSATION, conversation, seq, timestamp);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onCreateConversation");
                                listener.onCreateConversation(conversationEvent);
                            }
                        }
                    });
                    break;
                }
                // The payload object here is just the conversation uuid string, so the event
                // carries a Conversation built from that uuid alone.
                case onRemoveConversation: {
                    String uuid;
                    try {
                        uuid = chatMessage.getPayload().object.getAsString();
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }

                    final Conversation conversation = new Conversation(uuid);
                    final ConversationEvent conversationEvent = new ConversationEvent(action, userId, MessengerEventType.ON_REMOVE_CONVERSATION, conversation, seq, timestamp);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onRemoveConversation");
                                listener.onRemoveConversation(conversationEvent);
                            }
                        }
                    });
                    break;
                }
                // Same parse-then-updateSeq sequence as onCreateConversation, dispatched to
                // onGetConversation.
                case onGetConversation: {
                    Conversation conversation;
                    try {
                        conversation = mGson.fromJson(chatMessage.getPayload().object.toString(), Conversation.class);
                        conversation.updateSeq(seq);
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    final ConversationEvent conversationEvent = new ConversationEvent(action, userId, MessengerEventType.ON_GET_CONVERSATION, conversation, seq, timestamp);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onGetConversation");
                                listener.onGetConversation(conversationEvent);
                            }
                        }
                    });
                    break;
                }
                // Same parse-then-updateSeq sequence, dispatched to onEditConversation.
                case onEditConversation: {
                    Conversation conversation;
                    try {
                        conversation = mGson.fromJson(chatMessage.getPayload().object.toString(), Conversation.class);
                        conversation.updateSeq(seq);
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    final ConversationEvent conversationEvent = new ConversationEvent(action, userId, MessengerEventType.ON_EDIT_CONVERSATION, conversation, seq, timestamp);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onEditConversation");
                                listener.onEditConversation(conversationEvent);
                            }
                        }
                    });
                    break;
                }
                // The status object is parsed straight into UserStatus; unlike the conversation
                // and message branches, no seq is applied.
                case onSetStatus: {
                    UserStatus userStatus;
                    try {
                        userStatus = mGson.fromJson(chatMessage.getPayload().object.toString(), UserStatus.class);
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    final StatusEvent statusEvent = new StatusEvent(action, userId, MessengerEventType.ON_SET_STATUS, userStatus);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onSetStatus");
                                listener.onSetStatus(statusEvent);
                            }
                        }
                    });
                    break;
                }
                // Here updateSeq runs after the try block, unlike the conversation branches, but
                // has the same effect: the message carries the frame's seq.
                case onEditMessage: {
                    Message messageElement;
                    try {
                        messageElement = mGson.fromJson(chatMessage.getPayload().object.toString(), Message.class);
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    messageElement.updateSeq(seq);
                    final MessageEvent messageEvent = new MessageEvent(action, userId, MessengerEventType.ON_EDIT_MESSAGE, messageElement, seq, timestamp);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onEditMessage");
                                listener.onEditMessage(messageEvent);
                            }
                        }
                    });
                    break;
                }
                // Same parse-then-updateSeq sequence as onEditMessage, dispatched to
                // onSendMessage.
                case onSendMessage: {
                    Message messageElement;
                    try {
                        messageElement = mGson.fromJson(chatMessage.getPayload().object.toString(), Message.class);
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    messageElement.updateSeq(seq);
                    final MessageEvent messageEvent = new MessageEvent(action, userId, MessengerEventType.ON_SEND_MESSAGE, messageElement, seq, timestamp);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onSendMessage");
                                listener.onSendMessage(messageEvent);
                            }
                        }
                    });
                    break;
                }
                // The removed message arrives as a full Message object rather than a bare uuid,
                // parsed the same way as sent and edited messages.
                case onRemoveMessage: {
                    Message messageElement;
                    try {
                        messageElement = mGson.fromJson(chatMessage.getPayload().object.toString(), Message.class);
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    messageElement.updateSeq(seq);
                    final MessageEvent messageEvent = new MessageEvent(action, userId, MessengerEventType.ON_REMOVE_MESSAGE, messageElement, seq, timestamp);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onRemoveMessage");
                                listener.onRemoveMessage(messageEvent);
                            }
                        }
                    });
                    break;
                }
                // Only the "conversation" field of the payload object is read. The event's
                // timestamp is always 0, even when the frame carried one.
                case onTyping: {
                    String conversationUuid;
                    try {
                        conversationUuid = chatMessage.getPayload().object.getAsJsonObject().get("conversation").getAsString();
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    final ConversationServiceEvent conversationEvent = new ConversationServiceEvent(action, userId, MessengerEventType.ON_TYPING, conversationUuid, seq, 0L);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onTyping");
                                listener.onTyping(conversationEvent);
                            }
                        }
                    });
                    break;
                }
                // Seq and timestamp are read from the payload object itself, not from the
                // frame-level fields parsed above, and all three fields must be present.
                case isDelivered: {
                    String conversation;
                    long deliveredSeq;
                    long deliveredTimestamp;
                    try {
                        JsonObject object = chatMessage.getPayload().object.getAsJsonObject();
                        conversation = object.get("conversation").getAsString();
                        deliveredSeq = object.get("seq").getAsLong();
                        deliveredTimestamp = object.get("timestamp").getAsLong();
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    final ConversationServiceEvent conversationEvent = new ConversationServiceEvent(action, userId, MessengerEventType.IS_DELIVERED, conversation, deliveredSeq, deliveredTimestamp);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke isDelivered");
                                listener.isDelivered(conversationEvent);
                            }
                        }
                    });
                    break;
                }
                // Same three-field read as isDelivered, dispatched to isRead.
                case isRead: {
                    String conversation;
                    long readSeq;
                    long readTimestamp;
                    try {
                        JsonObject object = chatMessage.getPayload().object.getAsJsonObject();
                        conversation = object.get("conversation").getAsString();
                        readSeq = object.get("seq").getAsLong();
                        readTimestamp = object.get("timestamp").getAsLong();
                    } catch (JsonParseException e) {
                        Logger.e("Messenger: onMessage " + onIncomingEvent + ": failed to parse json: " + e.getMessage());
                        return;
                    }
                    final ConversationServiceEvent conversationEvent = new ConversationServiceEvent(action, userId, MessengerEventType.IS_READ, conversation, readSeq, readTimestamp);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke isRead");
                                listener.isRead(conversationEvent);
                            }
                        }
                    });
                    break;
                }
                // Each array element is an object with an "event" name and a nested "payload".
                // Conversation-type and message-type events are rebuilt and collected, and any
                // other type is logged and skipped. A parse or runtime error on any element
                // abandons the whole batch. For example, with three elements where the second has
                // an unknown type, two events are delivered; if the third then fails to parse,
                // none are.
                case onRetransmitEvents: {
                    JsonArray array = chatMessage.getPayload().object.getAsJsonArray();
                    List<IMessengerEvent> events = new ArrayList<>();
                    for (JsonElement element : array) {
                        try {
                            // Any element that is not a JSON object throws ClassCastException
                            // here, which the outer RuntimeException handler catches, ending the
                            // batch.
                            JsonObject object = (JsonObject) element;
                            Payload payload = mGson.fromJson(object.get("payload").toString(), Payload.class);
                            MessengerEventType messengerEventType = MessengerUtils.convertEventToMessengerEventType(object.get("event").getAsString());
                            // The MessengerUtils predicates decide whether an element is rebuilt
                            // as a ConversationEvent or as a MessageEvent.
                            if (MessengerUtils.isRetransmitEventOfConversationType(messengerEventType)) {
                                Conversation conversation;
                                try {
                                    conversation = mGson.fromJson(payload.object.toString(), Conversation.class);
                                    conversation.updateSeq(payload.seq);
                                } catch (JsonParseException e) {
                                    Logger.e("Messenger: onMessage " + element + ": failed to parse json: " + e.getMessage());
                                    return;
                                }
                                // Each replayed event keeps its own action, user, seq and
                                // timestamp from its nested payload, not from the outer frame.
                                MessengerAction messengerAction = MessengerUtils.convertIncomingEventToMessengerAction(payload.on_incoming_event);
                                ConversationEvent event = new ConversationEvent(messengerAction, payload.user_id, messengerEventType, conversation, payload.seq, payload.timestamp);
                                events.add(event);
                            } else if (MessengerUtils.isRetransmitEventOfMessageType(messengerEventType)) {
                                Message messageElement;
                                try {
                                    messageElement = mGson.fromJson(payload.object.toString(), Message.class);
                                    messageElement.updateSeq(payload.seq);
                                } catch (JsonParseException e) {
                                    Logger.e("Messenger: onMessage " + element + ": failed to parse json: " + e.getMessage());
                                    return;
                                }
                                MessengerAction messengerAction = MessengerUtils.convertIncomingEventToMessengerAction(payload.on_incoming_event);
                                MessageEvent event = new MessageEvent(messengerAction, payload.user_id, messengerEventType, messageElement, payload.seq, payload.timestamp);
                                events.add(event);
                            } else {
                                // Unrecognised event types are dropped from the list, but later
                                // elements are still processed.
                                Logger.e("Messenger: onMessage " + element + ": failed to parse incoming message");
                            }
                        } catch (RuntimeException e) {
                            Logger.e("Messenger: onMessage " + element + ": failed to parse json: " + e.getMessage());
                            return;
                        }
                    }
                    // The range reported is the from_seq and to_seq the server sent back, which
                    // can differ from what retransmitEvents requested.
                    final RetransmitEvent retransmitEvent = new RetransmitEvent(action, userId, MessengerEventType.ON_RETRANSMIT_EVENTS, events,
                            chatMessage.getPayload().from_seq, chatMessage.getPayload().to_seq);
                    callbackRun(() -> {
                        for (IMessengerListener listener : mMessengerListeners) {
                            if (listener != null) {
                                Logger.i("Invoke onRetransmitEvents");
                                listener.onRetransmitEvents(retransmitEvent);
                            }
                        }
                    });
                    break;
                }
                // Chat events with no branch here are only logged; no listener is called.
                default:
                    Logger.e("Messenger: onMessage: Unknown event type");
                    break;
            }
        }
    }

    /**
     * All listener calls go through the shared executor from SharedData, so the threading of
     * callbacks is set by that executor.
     */
    private void callbackRun(Runnable runnable) {
        SharedData.getCallbackExecutor().execute(runnable);
    }
}
