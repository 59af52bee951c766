/*
 * Starts MainActivity the way a tapped notification does, with extras naming a sender id and a
 * type, after signing in as a freshly registered recipient so the seed users stay untouched.
 * startFromNotification waits for the chat fragment's view and checks three things: the photo hub
 * is underneath, the chat's USER argument is the sender, and the toolbar shows the sender's name
 * and age. The two tests then differ only in which parts of the chat are visible for the "message"
 * and "request" types.
 */
package com.studio.gora.ballsy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.studio.gora.ballsy.mainscreen.chat.ChatFragment;
import com.studio.gora.ballsy.mainscreen.photos.PhotosFragment;
import com.studio.gora.ballsy.models.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * MainActivity started from a notification (extras sender_id and type) opens the photo
 * hub with the chat with the sender on top.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationStartTest {

    /**
     * Kept so a test can write a message straight into the server's data.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @Test
    public void messageNotificationOpensHubWithTheSendersChat() throws Exception {
        User sender = NewAccount.register("Writer");
        User me = NewAccount.register("Reader");
        // The message is added directly under the server's monitor, from the sender to the reader,
        // with its timestamp in seconds (milliseconds divided by 1000).
        synchronized (server) {
            BackendServer.StoredMessage message = new BackendServer.StoredMessage();
            message.from = sender.getId();
            message.to = me.getId();
            message.text = "Hi there";
            message.timestamp = System.currentTimeMillis() / 1000L;
            server.messages.add(message);
        }
        // Signing in comes after the message is stored, so the chat's history request sees it.
        AppHost.signIn(me.getEmail(), "password");

        Fragment chat = startFromNotification(sender, "message");

        RecyclerView messages = chat.getView().findViewById(R.id.recycler_view);
        // The chat loads its history asynchronously; one item means the single stored message
        // arrived.
        TestBackend.waitFor(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, chat.getView().findViewById(R.id.you_like_each_other).getVisibility());
    }

    /**
     * A like request opens the chat as DialogsFragment opens a request: with the placeholder that
     * invites the first message.
     */
    @Test
    public void requestNotificationOpensTheChatAsARequest() throws Exception {
        User liker = NewAccount.register("Liker");
        // The reader is registered and signed in in one step; only its e-mail is needed
        // afterwards.
        AppHost.signIn(NewAccount.register("Reader").getEmail(), "password");

        Fragment chat = startFromNotification(liker, "request");

        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.you_like_each_other).getVisibility());
        // The view with id textView3 must be visible as well.
        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.textView3).getVisibility());
    }

    /**
     * Launches as a tapped notification does and waits for the chat over the photo hub, with the
     * sender's name and age in its toolbar.
     */
    private static Fragment startFromNotification(User sender, String type) throws Exception {
        // The sender id is passed as a String extra, not as a number.
        Intent intent = new Intent()
                .putExtra(MainActivity.NOTIFICATION_SENDER_ID, String.valueOf(sender.getId()))
                .putExtra(MainActivity.NOTIFICATION_ACTION_TYPE_KEY, type);
        FragmentManager fragments = AppHost.launch(intent).get().getSupportFragmentManager();
        // Both checks are needed: the fragment can be found by its tag before its view has been
        // created.
        TestBackend.waitFor(() -> fragments.findFragmentByTag(ChatFragment.CHAT_FRAGMENT) != null
                && fragments.findFragmentByTag(ChatFragment.CHAT_FRAGMENT).getView() != null);
        assertTrue(fragments.findFragmentByTag("PHOTOS_FRAGMENT") instanceof PhotosFragment);
        Fragment chat = fragments.findFragmentByTag(ChatFragment.CHAT_FRAGMENT);
        assertEquals(sender.getId(), ((User) chat.getArguments().getParcelable(ChatFragment.USER)).getId());
        // The age is Period.getYears between BIRTHDAY and today, which counts only completed
        // years, so it goes up on the birthday itself.
        String header = sender.getName() + ", " + Period.between(LocalDate.parse(NewAccount.BIRTHDAY), LocalDate.now()).getYears();
        // The toolbar is filled later than the fragment's view, so this waits for the header text.
        TestBackend.waitFor(() -> Views.withText(chat.getView().findViewById(R.id.toolbar), header) != null);
        return chat;
    }
}
