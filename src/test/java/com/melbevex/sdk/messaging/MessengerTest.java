/*
 * Runs Messenger end to end against a local MessengerServer reached through Signaling, as user
 * "alice". setUp starts the server, puts the address start returns into the melbevex.signaling.url
 * property, sets the user, connects and registers a Recorder; each test then calls a Messenger,
 * conversation or message method and takes the reply with Recorder.await, which runs the main
 * looper until the named listener callback has fired. Replies are matched by callback name in
 * arrival order, so two awaits for the same name take two successive events. The seq values
 * asserted count one conversation's events, starting at 1 for its creation. tearDown unregisters
 * the Recorder and shuts the server down.
 */
package com.melbevex.sdk.messaging;

import android.os.Looper;

import com.melbevex.sdk.internal.SharedData;
import com.melbevex.sdk.internal.messaging.ConversationEvent;
import com.melbevex.sdk.internal.messaging.ConversationServiceEvent;
import com.melbevex.sdk.internal.messaging.ErrorEvent;
import com.melbevex.sdk.internal.messaging.MessageEvent;
import com.melbevex.sdk.internal.messaging.Messenger;
import com.melbevex.sdk.internal.messaging.RetransmitEvent;
import com.melbevex.sdk.internal.messaging.StatusEvent;
import com.melbevex.sdk.internal.messaging.SubscriptionEvent;
import com.melbevex.sdk.internal.messaging.UserEvent;
import com.melbevex.sdk.internal.messaging.UserStatus;
import com.melbevex.sdk.internal.signaling.Signaling;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.messaging.MessengerServer;

import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messenger over Signaling against the messaging stand-in, as user "alice".
 */
@RunWith(RobolectricTestRunner.class)
public class MessengerTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh server and
     * recorder.
     */
    private final MessengerServer server = new MessengerServer();
    private final Recorder events = new Recorder();
    private Messenger messenger;

    @Before
    public void setUp() throws IOException {
        System.setProperty("melbevex.signaling.url", server.start());
        // getMe later returns this user id.
        SharedData.setUser("alice");
        Signaling.getInstance().connect();
        // Created after connect(), and the Recorder is registered before any request so no reply
        // is missed.
        messenger = new Messenger();
        messenger.addMessengerListener(events);
    }

    @After
    public void tearDown() throws IOException {
        messenger.removeMessengerListener(events);
        server.shutdown();
    }

    /** Each user request is answered; a reply reaches every listener. */
    @Test
    public void users() {
        // A second listener, to show that one reply reaches both.
        Recorder second = new Recorder();
        messenger.addMessengerListener(second);
        messenger.getUser("bob");
        UserEvent bob = events.await("onGetUser");
        assertEquals("bob", bob.getUser().getUserId());
        assertEquals(MessengerAction.GET_USER, bob.getAction());
        // Both listeners get the same event object, not copies.
        assertSame(bob, second.await("onGetUser"));
        // Removed, so later replies go only to events.
        messenger.removeMessengerListener(second);

        Map<Object, Object> info = new HashMap<>();
        info.put("name", "Alice");
        Map<Object, Object> custom = new HashMap<>();
        custom.put("city", "Oslo");
        // An empty list, checked later to come back as an empty list rather than being dropped.
        custom.put("tags", emptyList());
        messenger.editUser(info, custom);
        UserEvent edited = events.await("onEditUser");
        // The edit applies to the current user, alice.
        assertEquals("alice", edited.getUserId());
        assertEquals("Alice", edited.getUser().getUserInfo().get("name"));

        messenger.getUsers(Arrays.asList("alice", "bob"));
        // getUsers yields one onGetUser per id, in request order, with action GET_USERS; alice's
        // custom data is what editUser stored above.
        UserEvent alice = events.await("onGetUser");
        assertEquals(MessengerAction.GET_USERS, alice.getAction());
        assertEquals("Oslo", alice.getUser().getCustomData().get("city"));
        assertEquals(emptyList(), alice.getUser().getCustomData().get("tags"));
        assertEquals("bob", events.<UserEvent>await("onGetUser").getUser().getUserId());

        messenger.subscribe(singletonList("bob"));
        // subscribe and unSubscribe report back the users they were given.
        assertEquals(singletonList("bob"), events.<SubscriptionEvent>await("onSubscribe").getUsers());
        messenger.unSubscribe(singletonList("bob"));
        SubscriptionEvent unsubscribed = events.await("onUnsubscribe");
        assertEquals(MessengerAction.UNSUBSCRIBE, unsubscribed.getAction());
        assertEquals(singletonList("bob"), unsubscribed.getUsers());

        messenger.setStatus(true);
        UserStatus status = events.<StatusEvent>await("onSetStatus").getStatus();
        assertEquals("alice", status.getUserId());
        assertTrue(status.isOnline());
        // getMe gives the user set in setUp, with no event to wait for.
        assertEquals("alice", messenger.getMe());
    }

    /** Create (both forms), get, leave and join (refused unless open), remove. */
    @Test
    public void conversations() {
        messenger.createConversation(singletonList(new ConversationParticipant("bob")));
        ConversationEvent created = events.await("onCreateConversation");
        IConversation plain = created.getConversation();
        // The creator is added after the given participants: bob, then alice.
        assertEquals(Arrays.asList("bob", "alice"), userIds(plain));
        // Creation is the conversation's first event, seq 1, and lastSeq follows it.
        assertEquals(1, created.getSeq());
        assertEquals(1, plain.getLastSeq());

        // The second form takes a ConversationConfig; this "Trip" conversation is the one alice
        // may leave and rejoin below.
        messenger.createConversation(singletonList(new ConversationParticipant("bob")),
                new ConversationConfig("Trip", false, true, null, singletonList("alice"), false));
        IConversation open = events.<ConversationEvent>await("onCreateConversation").getConversation();
        assertEquals("Trip", open.getTitle());

        messenger.getConversation(plain.getUuid());
        assertEquals(plain.getUuid(), events.<ConversationEvent>await("onGetConversation").getConversation().getUuid());
        // Each requested uuid gives its own onGetConversation in request order; the first, for
        // plain, is taken and ignored.
        messenger.getConversations(Arrays.asList(plain.getUuid(), open.getUuid()));
        events.await("onGetConversation");
        assertEquals("Trip", events.<ConversationEvent>await("onGetConversation").getConversation().getTitle());

        messenger.leaveConversation(open.getUuid());
        ConversationEvent left = events.await("onEditConversation");
        assertEquals(MessengerAction.LEAVE_CONVERSATION, left.getAction());
        // Leaving drops alice and is the conversation's second event, seq 2.
        assertEquals(singletonList("bob"), userIds(left.getConversation()));
        assertEquals(2, left.getSeq());
        messenger.joinConversation(open.getUuid());
        ConversationEvent joined = events.await("onEditConversation");
        assertEquals(MessengerAction.JOIN_CONVERSATION, joined.getAction());
        // Rejoining puts alice back at the end, and lastSeq moves to 3.
        assertEquals(Arrays.asList("bob", "alice"), userIds(joined.getConversation()));
        assertEquals(3, joined.getConversation().getLastSeq());

        // Leaving plain works, but rejoining it afterwards is refused with 403.
        messenger.leaveConversation(plain.getUuid());
        events.await("onEditConversation");
        messenger.joinConversation(plain.getUuid());
        ErrorEvent refused = events.await("onError");
        assertEquals(MessengerAction.JOIN_CONVERSATION, refused.getAction());
        // getCode returns an Integer, hence the boxed 403.
        assertEquals(Integer.valueOf(403), refused.getException().getCode());

        messenger.removeConversation(open.getUuid());
        ConversationEvent removed = events.await("onRemoveConversation");
        assertEquals(open.getUuid(), removed.getConversation().getUuid());
        // Create, leave, join, remove: the fourth event of this conversation.
        assertEquals(4, removed.getSeq());
    }

    /** The converted list reaches the server, which keeps it with the user. */
    @Test
    public void pushNotificationSettings() {
        List<MessengerNotifications> notifications =
                Arrays.asList(MessengerNotifications.ON_SEND_MESSAGE, MessengerNotifications.ON_EDIT_MESSAGE);
        // The list is expected back in the reply's user, in the same order.
        messenger.managePushNotifications(notifications);
        UserEvent managed = events.await("onEditUser");
        assertEquals(MessengerAction.MANAGE_NOTIFICATIONS, managed.getAction());
        assertEquals(notifications, managed.getUser().getNotifications());

        messenger.getUser("alice");
        // A fresh getUser shows the server kept the settings.
        assertEquals(notifications, events.<UserEvent>await("onGetUser").getUser().getNotifications());
    }

    /** Recreated objects carry the given fields. */
    @Test
    public void recreateObjects() {
        List<ConversationParticipant> participants = singletonList(new ConversationParticipant("bob"));
        // Returns the conversation directly, with no request or event; only uuid, title,
        // participants and lastSeq are checked here.
        IConversation conversation = messenger.recreateConversation(participants, "c-1", "Trip", 10, true,
                emptyList(), 20, 7, false, null, 7, true);
        assertEquals("c-1", conversation.getUuid());
        assertEquals("Trip", conversation.getTitle());
        // The same list instance is kept.
        assertSame(participants, conversation.getParticipants());
        assertEquals(7, conversation.getLastSeq());

        List<Payload> payload = singletonList(new Payload());
        // Arguments are id, conversation, sender, text, payload and timestamp, in that order.
        IMessage message = messenger.recreateMessage("m-1", "c-1", "bob", "hi", payload, 30);
        assertEquals(Arrays.asList("m-1", "c-1", "bob", "hi"),
                Arrays.asList(message.getUuid(), message.getConversation(), message.getSender(), message.getText()));
        // The payload list is kept as given.
        assertSame(payload, message.getPayload());
        assertEquals(30, message.getTimestamp());
    }

    /** Message, typing, delivered/read and retransmitted events reach the listeners. */
    @Test
    public void serverEvents() {
        messenger.createConversation(singletonList(new ConversationParticipant("bob")));
        IConversation conversation = events.<ConversationEvent>await("onCreateConversation").getConversation();

        conversation.sendMessage("hi");
        IMessage message = events.<MessageEvent>await("onSendMessage").getMessage();
        assertEquals("hi", message.getText());
        assertEquals("alice", message.getSender());
        // seq 2 because creation took seq 1 in this conversation.
        assertEquals(2, message.getSeq());
        message.update("hi!");
        MessageEvent edited = events.await("onEditMessage");
        assertEquals("hi!", edited.getMessage().getText());
        // An edit is its own event, seq 3.
        assertEquals(3, edited.getSeq());

        conversation.typing();
        ConversationServiceEvent typing = events.await("onTyping");
        assertEquals(conversation.getUuid(), typing.getConversationUuid());
        // The typing event carries timestamp 0, while the delivered event below has a positive
        // one.
        assertEquals(0, typing.getTimestamp());
        conversation.markAsDelivered(3);
        // markAsDelivered(3) comes back as isDelivered with the seq it was given, not a new one.
        ConversationServiceEvent delivered = events.await("isDelivered");
        assertEquals(MessengerAction.IS_DELIVERED, delivered.getAction());
        assertEquals(3, delivered.getSeq());
        assertTrue(delivered.getTimestamp() > 0);
        conversation.markAsRead(3);
        ConversationServiceEvent read = events.await("isRead");
        assertEquals(MessengerAction.IS_READ, read.getAction());
        assertEquals(3, read.getSeq());

        message.remove();
        assertEquals(message.getUuid(), events.<MessageEvent>await("onRemoveMessage").getMessage().getUuid());

        // Asks for events with seq 1 to 4; both ends are included, as the four types below show.
        conversation.retransmitEvents(1, 4);
        RetransmitEvent batch = events.await("onRetransmitEvents");
        assertEquals(1, batch.getFromSeq());
        assertEquals(4, batch.getToSeq());
        List<MessengerEventType> types = new ArrayList<>();
        for (IMessengerEvent event : batch.getEvents()) {
            types.add(event.getEventType());
        }
        // Typing, delivered and read are not among them, so they did not use up any of seq 1 to 4.
        assertEquals(Arrays.asList(MessengerEventType.ON_CREATE_CONVERSATION, MessengerEventType.ON_SEND_MESSAGE,
                MessengerEventType.ON_EDIT_MESSAGE, MessengerEventType.ON_REMOVE_MESSAGE), types);
        // Index 1 is the send event, and it still holds the text "hi" from before the edit.
        assertEquals("hi", ((MessageEvent) batch.getEvents().get(1)).getMessage().getText());
    }

    /** An unknown conversation is an onError with the server's code; its code 666 arrives as 500. */
    @Test
    public void errors() {
        messenger.getConversation("no-such-conversation");
        ErrorEvent unknown = events.await("onError");
        assertEquals(MessengerAction.GET_CONVERSATION, unknown.getAction());
        assertEquals(MessengerEventType.ON_ERROR, unknown.getEventType());
        // 404 for an unknown uuid, under the GET_CONVERSATION action that failed.
        assertEquals(Integer.valueOf(404), unknown.getException().getCode());

        // With a null list of ids the request still ends in onError rather than an exception in
        // the test.
        messenger.getUsers(null);
        ErrorEvent malformed = events.await("onError");
        assertEquals(MessengerAction.GET_USERS, malformed.getAction());
        assertEquals(Integer.valueOf(500), malformed.getException().getCode());
    }

    private static List<String> userIds(IConversation conversation) {
        // Participant ids in the conversation's own order, which the assertions compare exactly.
        List<String> ids = new ArrayList<>();
        for (ConversationParticipant participant : conversation.getParticipants()) {
            ids.add(participant.getUserId());
        }
        return ids;
    }

    /** Keeps the events in arrival order, by listener method name. */
    private static class Recorder implements IMessengerListener {
        /**
         * One [method name, event] pair per callback, in arrival order; await removes what it
         * returns.
         */
        private final List<Object[]> received = new ArrayList<>();

        /** Runs the main looper until an event for the method arrives and takes the first one. */
        @SuppressWarnings("unchecked")
        <T> T await(String method) {
            // Ten-second deadline measured on the wall clock.
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                // Runs tasks posted to the main looper so that callbacks waiting there reach add.
                shadowOf(Looper.getMainLooper()).idle();
                // Scans oldest first, so the earliest unclaimed event for the method wins; events
                // for other methods stay for later calls.
                for (Object[] event : received) {
                    if (event[0].equals(method)) {
                        received.remove(event);
                        // Returning right after remove ends the loop, so the list is never
                        // iterated after it changed, which would throw
                        // ConcurrentModificationException.
                        return (T) event[1];
                    }
                }
                try {
                    // Short pause between polls instead of spinning.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt fails the test as an error.
                    throw new AssertionError(e);
                }
            }
            fail("no " + method + " event, got " + received.size() + " others");
            // Unreachable, since fail throws; the compiler still needs a return.
            return null;
        }

        private void add(String method, Object event) {
            received.add(new Object[]{method, event});
        }

        /**
         * Each callback records under its own method name; await matches these exact strings,
         * including isDelivered and isRead.
         */
        @Override public void onError(ErrorEvent event) { add("onError", event); }
        @Override public void onGetUser(UserEvent event) { add("onGetUser", event); }
        @Override public void onEditUser(UserEvent event) { add("onEditUser", event); }
        @Override public void onSubscribe(SubscriptionEvent event) { add("onSubscribe", event); }
        @Override public void onUnsubscribe(SubscriptionEvent event) { add("onUnsubscribe", event); }
        @Override public void onCreateConversation(ConversationEvent event) { add("onCreateConversation", event); }
        @Override public void onRemoveConversation(ConversationEvent event) { add("onRemoveConversation", event); }
        @Override public void onGetConversation(ConversationEvent event) { add("onGetConversation", event); }
        @Override public void onEditConversation(ConversationEvent event) { add("onEditConversation", event); }
        @Override public void onSetStatus(StatusEvent event) { add("onSetStatus", event); }
        @Override public void onEditMessage(MessageEvent event) { add("onEditMessage", event); }
        @Override public void onSendMessage(MessageEvent event) { add("onSendMessage", event); }
        @Override public void onRemoveMessage(MessageEvent event) { add("onRemoveMessage", event); }
        @Override public void onTyping(ConversationServiceEvent event) { add("onTyping", event); }
        @Override public void isDelivered(ConversationServiceEvent event) { add("isDelivered", event); }
        @Override public void isRead(ConversationServiceEvent event) { add("isRead", event); }
        @Override public void onRetransmitEvents(RetransmitEvent event) { add("onRetransmitEvents", event); }
    }
}
