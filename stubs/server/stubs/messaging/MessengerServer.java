// Stand-in for the messaging server at the far end of the SDK's Signaling connection, which
// cannot be had here. A WebSocket endpoint on okhttp3 mockwebserver, on this machine.
package stubs.messaging;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Each connection is the user named in its User-Id header (the login is not part of this
 * server). Each text frame is a request {"request", "transaction", "params"}; it is answered with
 * events {"event", "payload": {on_incoming_event, user_id, seq, timestamp, object}} in the shapes
 * MessengerManager parses. Users (made on first mention), statuses, subscriptions,
 * conversations, messages, each conversation's sequence number and its event log live in memory.
 * Conversation events go to every connected participant, user changes to the user and its
 * subscribers, failures to the sender as onError with a code: 404 unknown, 403 refused, 400
 * unknown request, 666 malformed request.
 */
public class MessengerServer {
    /** The requests whose name differs from the on_incoming_event MessengerUtils knows. */
    private static final Map<String, String> ACTIONS = new HashMap<>();

    static {
        ACTIONS.put("unSubscribe", "unsubscribe");
        ACTIONS.put("markAsDelivered", "isDelivered");
        ACTIONS.put("markAsRead", "isRead");
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, JsonObject> statuses = new HashMap<>();
    /** subscriber -> the users it follows */
    private final Map<String, Set<String>> subscriptions = new HashMap<>();
    private final Map<String, JsonObject> conversations = new HashMap<>();
    /** conversation uuid -> its logged events, in seq order */
    private final Map<String, List<JsonObject>> history = new HashMap<>();
    private final Map<String, JsonObject> messages = new HashMap<>();
    private final Map<String, Set<WebSocket>> sockets = new HashMap<>();

    /**
     * Starts on a free port and returns the address for Signaling.
     */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new Connection(request.getHeader("User-Id")));
            }
        });
        server.start();
        return "ws://localhost:" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private class Connection extends WebSocketListener {
        private final String user;

        Connection(String user) {
            this.user = user;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (MessengerServer.this) {
                sockets.computeIfAbsent(user, key -> new HashSet<>()).add(webSocket);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            handle(user, webSocket, text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            onFailure(webSocket, null, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            synchronized (MessengerServer.this) {
                sockets.get(user).remove(webSocket);
            }
        }
    }

    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String description) {
            super(description);
            this.code = code;
        }
    }

    private synchronized void handle(String user, WebSocket socket, String text) {
        JsonObject request = JsonParser.parseString(text).getAsJsonObject();
        String name = request.get("request").getAsString();
        String action = ACTIONS.containsKey(name) ? ACTIONS.get(name) : name;
        JsonObject error;
        try {
            answer(user, socket, name, action, request.getAsJsonObject("params"));
            return;
        } catch (Refusal e) {
            error = event("onError", action, user, null, null);
            error.getAsJsonObject("payload").addProperty("code", e.code);
            error.getAsJsonObject("payload").addProperty("description", e.getMessage());
        } catch (RuntimeException e) {
            error = event("onError", action, user, null, null);
            error.getAsJsonObject("payload").addProperty("code", 666);
            error.getAsJsonObject("payload").addProperty("description", "malformed request: " + e);
        }
        socket.send(error.toString());
    }

    private void answer(String user, WebSocket socket, String name, String action, JsonObject params) {
        long now = System.currentTimeMillis();
        switch (name) {
            case "getUser":
                socket.send(event("onGetUser", action, user, null, user(params.get("userId").getAsString())).toString());
                break;
            case "getUsers":
                for (JsonElement id : params.getAsJsonArray("users")) {
                    socket.send(event("onGetUser", action, user, null, user(id.getAsString())).toString());
                }
                break;
            case "editUser": {
                JsonObject edited = user(user);
                edited.add("userInfo", params.get("userInfo"));
                edited.add("customData", params.get("customData"));
                send(followers(user), event("onEditUser", action, user, null, edited));
                break;
            }
            case "manageNotification":
                user(user).add("notifications", params.get("notifications"));
                socket.send(event("onEditUser", action, user, null, user(user)).toString());
                break;
            case "subscribe":
            case "unSubscribe": {
                Set<String> followed = subscriptions.computeIfAbsent(user, key -> new HashSet<>());
                for (JsonElement id : params.getAsJsonArray("users")) {
                    if (name.equals("subscribe")) {
                        followed.add(id.getAsString());
                    } else {
                        followed.remove(id.getAsString());
                    }
                }
                String event = name.equals("subscribe") ? "onSubscribe" : "onUnsubscribe";
                socket.send(event(event, action, user, null, params.get("users")).toString());
                break;
            }
            case "setStatus": {
                JsonObject status = new JsonObject();
                status.addProperty("userId", user);
                status.add("online", params.get("online"));
                statuses.put(user, status);
                send(followers(user), event("onSetStatus", action, user, null, status));
                break;
            }
            case "createConversation": {
                JsonObject conversation = params.deepCopy();
                String uuid = UUID.randomUUID().toString();
                conversation.addProperty("uuid", uuid);
                conversation.addProperty("createdAt", now);
                if (!participants(conversation).contains(user)) {
                    conversation.getAsJsonArray("participants").add(participant(user));
                }
                conversations.put(uuid, conversation);
                history.put(uuid, new ArrayList<>());
                send(participants(conversation), logged(conversation, "onCreateConversation", action, user, conversation));
                break;
            }
            case "removeConversation": {
                JsonObject conversation = member(user, conversation(params.get("uuid")));
                String uuid = conversation.get("uuid").getAsString();
                conversations.remove(uuid);
                history.remove(uuid);
                long seq = conversation.get("lastSeq").getAsLong() + 1;
                send(participants(conversation), event("onRemoveConversation", action, user, seq, params.get("uuid")));
                break;
            }
            case "getConversation": {
                JsonObject conversation = conversation(params.get("uuid"));
                socket.send(event("onGetConversation", action, user, conversation.get("lastSeq").getAsLong(), conversation).toString());
                break;
            }
            case "getConversations":
                for (JsonElement uuid : params.getAsJsonArray("uuids")) {
                    JsonObject conversation = conversation(uuid);
                    socket.send(event("onGetConversation", action, user, conversation.get("lastSeq").getAsLong(), conversation).toString());
                }
                break;
            case "joinConversation": {
                JsonObject conversation = conversation(params.get("uuid"));
                if (!conversation.get("enablePublicJoin").getAsBoolean()) {
                    throw new Refusal(403, "conversation is not open to join");
                }
                if (!participants(conversation).contains(user)) {
                    conversation.getAsJsonArray("participants").add(participant(user));
                }
                send(participants(conversation), logged(conversation, "onEditConversation", action, user, conversation));
                break;
            }
            case "leaveConversation": {
                JsonObject conversation = member(user, conversation(params.get("uuid")));
                Set<String> receivers = participants(conversation);
                JsonArray participants = conversation.getAsJsonArray("participants");
                participants.remove(participant(user));
                send(receivers, logged(conversation, "onEditConversation", action, user, conversation));
                break;
            }
            case "sendMessage": {
                JsonObject conversation = member(user, conversation(params.get("conversation")));
                JsonObject message = params.deepCopy();
                String uuid = UUID.randomUUID().toString();
                message.addProperty("uuid", uuid);
                message.addProperty("sender", user);
                message.addProperty("timestamp", now);
                messages.put(uuid, message);
                send(participants(conversation), logged(conversation, "onSendMessage", action, user, message));
                break;
            }
            case "editMessage": {
                JsonObject message = message(params.get("uuid"));
                JsonObject conversation = member(user, conversation(message.get("conversation")));
                message.add("text", params.get("text"));
                send(participants(conversation), logged(conversation, "onEditMessage", action, user, message));
                break;
            }
            case "removeMessage": {
                JsonObject message = message(params.get("uuid"));
                JsonObject conversation = member(user, conversation(params.get("conversation")));
                messages.remove(message.get("uuid").getAsString());
                send(participants(conversation), logged(conversation, "onRemoveMessage", action, user, message));
                break;
            }
            case "typingMessage":
            case "markAsDelivered":
            case "markAsRead": {
                JsonObject conversation = member(user, conversation(params.get("conversation")));
                JsonObject mark = new JsonObject();
                mark.add("conversation", conversation.get("uuid"));
                String event = "onTyping";
                if (!name.equals("typingMessage")) {
                    mark.add("seq", params.get("seq"));
                    mark.addProperty("timestamp", now);
                    event = action;
                }
                send(participants(conversation), event(event, action, user, conversation.get("lastSeq").getAsLong(), mark));
                break;
            }
            case "retransmitEvents": {
                JsonObject conversation = member(user, conversation(params.get("uuid")));
                long from = params.get("eventsFrom").getAsLong();
                long to = params.get("eventsTo").getAsLong();
                JsonArray events = new JsonArray();
                for (JsonObject logged : history.get(conversation.get("uuid").getAsString())) {
                    long seq = logged.getAsJsonObject("payload").get("seq").getAsLong();
                    if (seq >= from && seq <= to) {
                        events.add(logged);
                    }
                }
                JsonObject reply = event("onRetransmitEvents", action, user, null, events);
                reply.getAsJsonObject("payload").addProperty("from_seq", from);
                reply.getAsJsonObject("payload").addProperty("to_seq", to);
                socket.send(reply.toString());
                break;
            }
            default:
                throw new Refusal(400, "unknown request " + name);
        }
    }

    private static JsonObject event(String event, String action, String user, Long seq, JsonElement object) {
        JsonObject payload = new JsonObject();
        payload.addProperty("on_incoming_event", action);
        payload.addProperty("user_id", user);
        payload.addProperty("seq", seq);
        payload.addProperty("timestamp", System.currentTimeMillis());
        payload.add("object", object);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("event", event);
        envelope.add("payload", payload);
        return envelope;
    }

    /**
     * Gives the event the conversation's next seq and keeps it, with the object as it is now,
     * in the conversation's log.
     */
    private JsonObject logged(JsonObject conversation, String event, String action, String user, JsonObject object) {
        long seq = conversation.has("lastSeq") ? conversation.get("lastSeq").getAsLong() + 1 : 1;
        conversation.addProperty("lastSeq", seq);
        conversation.addProperty("updatedAt", System.currentTimeMillis());
        JsonObject logged = event(event, action, user, seq, object.deepCopy());
        history.get(conversation.get("uuid").getAsString()).add(logged);
        return logged;
    }

    private void send(Collection<String> receivers, JsonObject event) {
        for (String receiver : receivers) {
            for (WebSocket socket : sockets.getOrDefault(receiver, new HashSet<>())) {
                socket.send(event.toString());
            }
        }
    }

    private JsonObject user(String id) {
        return users.computeIfAbsent(id, key -> {
            JsonObject user = new JsonObject();
            user.addProperty("userId", key);
            return user;
        });
    }

    /** the user and every user subscribed to it */
    private Set<String> followers(String user) {
        Set<String> followers = new LinkedHashSet<>();
        followers.add(user);
        for (Map.Entry<String, Set<String>> entry : subscriptions.entrySet()) {
            if (entry.getValue().contains(user)) {
                followers.add(entry.getKey());
            }
        }
        return followers;
    }

    private JsonObject conversation(JsonElement uuid) {
        JsonObject conversation = conversations.get(uuid.getAsString());
        if (conversation == null) {
            throw new Refusal(404, "unknown conversation " + uuid);
        }
        return conversation;
    }

    private JsonObject member(String user, JsonObject conversation) {
        if (!participants(conversation).contains(user)) {
            throw new Refusal(403, user + " is not a participant");
        }
        return conversation;
    }

    private JsonObject message(JsonElement uuid) {
        JsonObject message = messages.get(uuid.getAsString());
        if (message == null) {
            throw new Refusal(404, "unknown message " + uuid);
        }
        return message;
    }

    private static Set<String> participants(JsonObject conversation) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement participant : conversation.getAsJsonArray("participants")) {
            ids.add(participant.getAsJsonObject().get("userId").getAsString());
        }
        return ids;
    }

    private static JsonObject participant(String user) {
        JsonObject participant = new JsonObject();
        participant.addProperty("userId", user);
        return participant;
    }
}
