package com.melbevex.sdk.messaging;

import com.melbevex.sdk.internal.messaging.ConversationEvent;
import com.melbevex.sdk.internal.messaging.ConversationServiceEvent;
import com.melbevex.sdk.internal.messaging.ErrorEvent;
import com.melbevex.sdk.internal.messaging.MessageEvent;
import com.melbevex.sdk.internal.messaging.RetransmitEvent;
import com.melbevex.sdk.internal.messaging.StatusEvent;
import com.melbevex.sdk.internal.messaging.SubscriptionEvent;
import com.melbevex.sdk.internal.messaging.UserEvent;

/**
 * Receives the messenger's events, on the SDK's callback executor (the main thread by default).
 * Replies to the current user's requests and the changes made by others come the same way.
 */
public interface IMessengerListener {

    void onError(ErrorEvent event);

    void onGetUser(UserEvent event);

    void onEditUser(UserEvent event);

    void onSubscribe(SubscriptionEvent event);

    void onUnsubscribe(SubscriptionEvent event);

    void onCreateConversation(ConversationEvent event);

    void onRemoveConversation(ConversationEvent event);

    void onGetConversation(ConversationEvent event);

    void onEditConversation(ConversationEvent event);

    void onSetStatus(StatusEvent event);

    void onEditMessage(MessageEvent event);

    void onSendMessage(MessageEvent event);

    void onRemoveMessage(MessageEvent event);

    void onTyping(ConversationServiceEvent event);

    void isDelivered(ConversationServiceEvent event);

    void isRead(ConversationServiceEvent event);

    void onRetransmitEvents(RetransmitEvent event);
}
