/*
 * Translates the messaging protocol's operation and event names to and from the SDK's enums, and
 * sorts event types into conversation and message groups. Name lookups are exact, case-sensitive
 * string switches, and any string that is not listed falls through to an UNKNOWN constant instead
 * of failing. Notification settings convert in both directions, but only ON_EDIT_MESSAGE and
 * ON_SEND_MESSAGE are recognised either way; anything else is silently dropped. Null input differs
 * between the two notification converters: only the string-to-enum direction checks for null.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;
import com.melbevex.sdk.messaging.MessengerNotifications;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MessengerUtils {

    /**
     * A switch on a String throws NullPointerException for a null operation, so callers must pass
     * non-null text. Matching is exact, so "Subscribe" gives ACTION_UNKNOWN.
     */
    static MessengerAction convertIncomingEventToMessengerAction(String operation) {
        switch (operation) {
            case "subscribe":
                return MessengerAction.SUBSCRIBE;
            case "unsubscribe":
                return MessengerAction.UNSUBSCRIBE;
            case "createConversation":
                return MessengerAction.CREATE_CONVERSATION;
            case "setStatus":
                return MessengerAction.SET_STATUS;
            case "removeConversation":
                return MessengerAction.REMOVE_CONVERSATION;
            case "getUsers":
                return MessengerAction.GET_USERS;
            case "getConversation":
                return MessengerAction.GET_CONVERSATION;
            case "getUser":
                return MessengerAction.GET_USER;
            case "joinConversation":
                return MessengerAction.JOIN_CONVERSATION;
            case "leaveConversation":
                return MessengerAction.LEAVE_CONVERSATION;
            case "addModerators":
                return MessengerAction.ADD_MODERATORS;
            case "addParticipants":
                return MessengerAction.ADD_PARTICIPANTS;
            case "removeModerators":
                return MessengerAction.REMOVE_MODERATORS;
            case "removeParticipants":
                return MessengerAction.REMOVE_PARTICIPANTS;
            case "editParticipants":
                return MessengerAction.EDIT_PARTICIPANTS;
            case "isDelivered":
                return MessengerAction.IS_DELIVERED;
            case "isRead":
                return MessengerAction.IS_READ;
            case "sendMessage":
                return MessengerAction.SEND_MESSAGE;
            case "editUser":
                return MessengerAction.EDIT_USER;
            case "retransmitEvents":
                return MessengerAction.RETRANSMIT_EVENTS;
            case "typingMessage":
                return MessengerAction.TYPING_MESSAGE;
            case "editConversation":
                return MessengerAction.EDIT_CONVERSATION;
            case "getConversations":
                return MessengerAction.GET_CONVERSATIONS;
            case "editMessage":
                return MessengerAction.EDIT_MESSAGE;
            case "removeMessage":
                return MessengerAction.REMOVE_MESSAGE;
            // The wire name is singular here while the constant is plural; the string must stay
            // "manageNotification" to match.
            case "manageNotification":
                return MessengerAction.MANAGE_NOTIFICATIONS;
        }
        // Reached for every operation name not listed above, including the empty string.
        return MessengerAction.ACTION_UNKNOWN;
    }

    /**
     * Most event names carry an "on" prefix, but "isDelivered" and "isRead" do not and must be
     * sent exactly like that. A null event throws NullPointerException from the String switch.
     */
    static MessengerEventType convertEventToMessengerEventType(String event) {
        switch (event) {
            case "isDelivered":
                return MessengerEventType.IS_DELIVERED;
            case "isRead":
                return MessengerEventType.IS_READ;
            case "onCreateConversation":
                return MessengerEventType.ON_CREATE_CONVERSATION;
            case "onEditMessage":
                return MessengerEventType.ON_EDIT_MESSAGE;
            case "onEditConversation":
                return MessengerEventType.ON_EDIT_CONVERSATION;
            case "onEditUser":
                return MessengerEventType.ON_EDIT_USER;
            case "onGetConversation":
                return MessengerEventType.ON_GET_CONVERSATION;
            case "onGetUser":
                return MessengerEventType.ON_GET_USER;
            case "onError":
                return MessengerEventType.ON_ERROR;
            case "onRemoveConversation":
                return MessengerEventType.ON_REMOVE_CONVERSATION;
            case "onRemoveMessage":
                return MessengerEventType.ON_REMOVE_MESSAGE;
            case "onRetransmitEvents":
                return MessengerEventType.ON_RETRANSMIT_EVENTS;
            case "onSendMessage":
                return MessengerEventType.ON_SEND_MESSAGE;
            case "onSetStatus":
                return MessengerEventType.ON_SET_STATUS;
            case "onSubscribe":
                return MessengerEventType.ON_SUBSCRIBE;
            case "onTyping":
                return MessengerEventType.ON_TYPING;
            case "onUnsubscribe":
                return MessengerEventType.ON_UNSUBSCRIBE;
            case "onJoinConversation":
                return MessengerEventType.ON_JOIN_CONVERSATION;
            case "onLeaveConversation":
                return MessengerEventType.ON_LEAVE_CONVERSATION;
        }
        // Any name not listed, such as "typingMessage" or "onTypingMessage", ends up here.
        return MessengerEventType.EVENT_UNKNOWN;
    }

    /**
     * True only for the five conversation event types. For example, ON_SEND_MESSAGE gives false,
     * and a null argument also gives false because only == comparisons are made.
     */
    static boolean isRetransmitEventOfConversationType(MessengerEventType eventType) {
        return (eventType == MessengerEventType.ON_CREATE_CONVERSATION ||
                eventType == MessengerEventType.ON_EDIT_CONVERSATION ||
                eventType == MessengerEventType.ON_JOIN_CONVERSATION ||
                eventType == MessengerEventType.ON_LEAVE_CONVERSATION ||
                eventType == MessengerEventType.ON_REMOVE_CONVERSATION);
    }

    /**
     * True only for the three message event types; ON_TYPING, ON_SET_STATUS and similar types are
     * in neither this group nor the conversation group.
     */
    static boolean isRetransmitEventOfMessageType(MessengerEventType eventType) {
        return (eventType == MessengerEventType.ON_EDIT_MESSAGE ||
                eventType == MessengerEventType.ON_REMOVE_MESSAGE ||
                eventType == MessengerEventType.ON_SEND_MESSAGE);
    }

    /**
     * A null list throws NullPointerException from the for-each, unlike the reverse converter, and
     * so does a null element in the enum switch. Order and duplicates are kept: [ON_SEND_MESSAGE,
     * ON_EDIT_MESSAGE, ON_SEND_MESSAGE] becomes ["onSendMessage", "onEditMessage",
     * "onSendMessage"].
     */
    static List<String> convertNotificationsSetting(List<MessengerNotifications> notifications) {
        List<String> convertedSettings = new ArrayList<>();
        for (MessengerNotifications notification : notifications) {
            // There is no default case, so any other constant adds nothing to the output and
            // raises no error.
            switch (notification) {
                case ON_EDIT_MESSAGE:
                    convertedSettings.add("onEditMessage");
                    break;
                case ON_SEND_MESSAGE:
                    convertedSettings.add("onSendMessage");
                    break;
            }
        }
        return convertedSettings;
    }

    static List<MessengerNotifications> convertNotificationSettingsFromString(List<String> notifications) {
        if (notifications == null) {
            // Returns the shared immutable empty list, so a caller that tries to add to this
            // result gets UnsupportedOperationException, while non-null input yields a mutable
            // ArrayList.
            return Collections.emptyList();
        }
        List<MessengerNotifications> convertedSettings = new ArrayList<>();
        for (String notification : notifications) {
            // Unrecognised strings, including differently cased ones such as "OnSendMessage", are
            // skipped; a null element throws NullPointerException. For example, ["onSendMessage",
            // "x"] gives [ON_SEND_MESSAGE].
            switch (notification) {
                case "onEditMessage":
                    convertedSettings.add(MessengerNotifications.ON_EDIT_MESSAGE);
                    break;
                case "onSendMessage":
                    convertedSettings.add(MessengerNotifications.ON_SEND_MESSAGE);
                    break;
            }
        }
        return convertedSettings;
    }
}
