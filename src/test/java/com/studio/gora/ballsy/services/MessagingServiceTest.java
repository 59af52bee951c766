package com.studio.gora.ballsy.services;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.NewAccount;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.Views;
import com.studio.gora.ballsy.mainscreen.chat.ChatFragment;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.notification.NotificationDialogFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push delivered to MessagingService loads its sender from api/v2/user/profile and is
 * broadcast; MainActivity shows it as the in-app notification, whose tap opens the chat with the
 * sender.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Test
    public void pushShowsNotificationAndItsTapOpensTheChat() throws Exception {
        User sender = NewAccount.register("Sender");
        FragmentManager fragments = launchSignedIn();

        deliver(sender, "message");

        NotificationDialogFragment notification = awaitNotification(fragments, "Sender");
        View view = notification.getView();
        assertEquals("Sender", ((TextView) view.findViewById(R.id.user_name)).getText().toString());
        assertEquals("New message", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Hello there", ((TextView) view.findViewById(R.id.notification_body)).getText().toString());

        view.performClick();
        // The chat with the sender: the header shows the sender's name and age.
        String header = "Sender, " + Period.between(LocalDate.parse(NewAccount.BIRTHDAY), LocalDate.now()).getYears();
        TestBackend.waitFor(() -> fragments.findFragmentByTag(ChatFragment.CHAT_FRAGMENT) != null
                && fragments.findFragmentByTag(ChatFragment.CHAT_FRAGMENT).getView() != null
                && Views.withText(fragments.findFragmentByTag(ChatFragment.CHAT_FRAGMENT).getView(), header) != null);
        TestBackend.waitFor(() -> fragments.findFragmentByTag("Sender") == null);
    }

    /**
     * The notification (here first of a data-only push) closes on "close" and by itself after five
     * seconds; a like request opens the chat as a request (its first-message placeholder shows); no
     * notification covers an open chat.
     */
    @Test
    public void notificationClosesAndRequestOpensRequestChatAndOpenChatGetsNone() throws Exception {
        User liker = NewAccount.register("Liker");
        FragmentManager fragments = launchSignedIn();

        deliver(liker, "request", false);
        awaitNotification(fragments, "Liker").getView().findViewById(R.id.close).performClick();
        TestBackend.waitFor(() -> fragments.findFragmentByTag("Liker") == null);

        deliver(liker, "request");
        awaitNotification(fragments, "Liker");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestBackend.waitFor(() -> fragments.findFragmentByTag("Liker") == null);

        deliver(liker, "request");
        awaitNotification(fragments, "Liker").getView().performClick();
        TestBackend.waitFor(() -> fragments.findFragmentByTag(ChatFragment.CHAT_FRAGMENT) != null
                && fragments.findFragmentByTag(ChatFragment.CHAT_FRAGMENT).getView() != null);
        Fragment chat = fragments.findFragmentByTag(ChatFragment.CHAT_FRAGMENT);
        TestBackend.waitFor(() -> fragments.findFragmentByTag("Liker") == null);
        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.you_like_each_other).getVisibility());

        deliver(liker, "message");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag("Liker"));
    }

    private static FragmentManager launchSignedIn() throws Exception {
        User me = NewAccount.register("Reader");
        AppHost.signIn(me.getEmail(), "password");
        FragmentManager fragments = AppHost.launch(new Intent()).get().getSupportFragmentManager();
        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") != null);
        return fragments;
    }

    /**
     * A push as FCM hands it to onMessageReceived while the app is in the foreground: the
     * notification part (title, body) under the gcm.n. keys, and the data sender_id and type.
     * Returns once the sender's profile has come back (and the broadcast is sent).
     */
    private static void deliver(User sender, String type) {
        deliver(sender, type, true);
    }

    /**
     * The same, without the notification part when withNotification is false (a data-only push).
     */
    private static void deliver(User sender, String type, boolean withNotification) {
        int replies = profileReplies();
        Bundle push = new Bundle();
        if (withNotification) {
            push.putString("gcm.n.e", "1");
            push.putString("gcm.n.title", "New message");
            push.putString("gcm.n.body", "Hello there");
        }
        push.putString(MessagingService.SENDER_ID, String.valueOf(sender.getId()));
        push.putString(MessagingService.TYPE, type);
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(push));
        TestBackend.waitFor(() -> profileReplies() > replies);
    }

    private static int profileReplies() {
        return (int) ShadowLog.getLogsForTag(MessagingService.TAG).stream()
                .filter(log -> log.msg.startsWith("onResponse")).count();
    }

    private static NotificationDialogFragment awaitNotification(FragmentManager fragments, String senderName) {
        TestBackend.waitFor(() -> fragments.findFragmentByTag(senderName) instanceof NotificationDialogFragment
                && ((NotificationDialogFragment) fragments.findFragmentByTag(senderName)).getDialog() != null
                && ((NotificationDialogFragment) fragments.findFragmentByTag(senderName)).getDialog().isShowing());
        return (NotificationDialogFragment) fragments.findFragmentByTag(senderName);
    }
}
