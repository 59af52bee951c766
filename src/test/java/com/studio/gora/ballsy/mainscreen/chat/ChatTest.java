/*
 * Tests the chat screen with the Chats helpers. Each test makes fresh users with a chosen balance,
 * seeds messages directly into the backend and opens the chat through the dialogs list, then
 * drives the views. It checks what reached the backend (messages, photos, balances, complaints,
 * blocks), always under the server's lock. After each test the launched activity is closed so its
 * polling cannot touch later tests. Private helpers pick list-dialog entries, filter stored
 * messages, read balances, find a shown fragment and supply PNG bytes as raw data or as a
 * FileProvider Uri.
 */
package com.studio.gora.ballsy.mainscreen.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.common.photoView.PhotoViewFragment;
import com.studio.gora.ballsy.mainscreen.diaglog.DialogsFragment;
import com.studio.gora.ballsy.mainscreen.profile.ProfileFragment;
import com.studio.gora.ballsy.mainscreen.purchase.PurchaseFragment;
import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.models.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okio.Buffer;
import stubs.backend.BackendServer;

import static com.studio.gora.ballsy.mainscreen.chat.Chats.find;
import static com.studio.gora.ballsy.mainscreen.chat.Chats.message;
import static com.studio.gora.ballsy.mainscreen.chat.Chats.newUser;
import static com.studio.gora.ballsy.mainscreen.chat.Chats.openChat;
import static com.studio.gora.ballsy.mainscreen.chat.Chats.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat opened from the dialogs list shows the conversation (messages.get) and sends
 * text and photos (api/v2/user/message) to the partner; then paging, polling, the low balance,
 * the photo picks and the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Read only inside synchronized (server), like every backend access in these tests.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        // Kept so the helpers below can read messages, photos and accounts.
        server = TestBackend.start();
    }

    @After
    public void closeApp() {
        // Without this the chat from one test would keep polling the server during the next one.
        Chats.close();
    }

    @Test
    public void sentTextAndPhotoReachPartner() throws Exception {
        // A balance of 20 lets both sends go through; the check at the end expects 18 after the
        // text and the photo.
        User me = newUser("Me", 20);
        User zoe = newUser("Zoe", 0);
        message(zoe, me, "Hi there");
        ChatFragment chat = openChat(me, zoe);
        // Waiting for the seeded message first ensures the chat has loaded before the draft is
        // typed.
        TestBackend.waitFor(() -> row(chat, R.id.recycler_view, R.id.message_text, "Hi there") != null);

        EditText draft = chat.getView().findViewById(R.id.comment_message);
        draft.setText("Hello Zoe");
        chat.getView().findViewById(R.id.post_comment).performClick();
        // An emptied draft shows the screen accepted the send; the backend check follows
        // separately.
        TestBackend.waitFor(() -> draft.getText().length() == 0);
        TestBackend.waitFor(() -> received(zoe, me).size() == 1);
        assertEquals("Hello Zoe", received(zoe, me).get(0).text);

        chat.getView().findViewById(R.id.take_photo).performClick();
        // Entry 1 of the photo dialog is the gallery, confirmed by the ACTION_PICK check below.
        choose(1);
        Intent pick = shadowOf(chat.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's answer is a content Uri from the app's FileProvider that points at a real
        // PNG in the cache.
        shadowOf(chat.getActivity()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(imageInCache("gallery.png")));

        TestBackend.waitFor(() -> received(zoe, me).size() == 2);
        synchronized (server) {
            // The second stored message carries a photo id whose stored bytes are not empty.
            assertTrue(server.photos.get(received(zoe, me).get(1).photoId).bytes.length > 0);
        }
        assertEquals(18, balance(me));
    }

    /**
     * The first page holds 20 messages, newest first; scrolling to the oldest loads the next
     * page from that offset.
     */
    @Test
    public void nextPageLoadsOnScroll() throws Exception {
        User me = newUser("Me", 0);
        User zoe = newUser("Zoe", 0);
        // Twenty-five messages are seeded, so "Message 25" is the newest and "Message 1" the
        // oldest.
        for (int i = 1; i <= 25; i++) {
            message(zoe, me, "Message " + i);
        }
        ChatFragment chat = openChat(me, zoe);
        RecyclerView list = chat.getView().findViewById(R.id.recycler_view);
        // The first page holds the newest 20, messages 25 down to 6.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertNotNull(row(chat, R.id.recycler_view, R.id.message_text, "Message 25"));

        // Position 19 is the last row of the first page, the oldest loaded, which triggers the
        // next request.
        list.scrollToPosition(19);

        // 20 + 5 = 25, so the second page held the remaining five.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 25);
        // row only searches attached children, so the list must scroll to the end before the
        // oldest row can be found.
        list.scrollToPosition(24);
        TestBackend.waitFor(() -> row(chat, R.id.recycler_view, R.id.message_text, "Message 1") != null);
    }

    /**
     * While the chat is shown the partner's new messages arrive by polling; once the app is
     * stopped the polling ends and a later message stays unread on the server, until the app is
     * started again.
     */
    @Test
    public void unreadPollingStopsInOnStop() throws Exception {
        User me = newUser("Me", 0);
        User zoe = newUser("Zoe", 0);
        message(zoe, me, "Hi there");
        ChatFragment chat = openChat(me, zoe);
        TestBackend.waitFor(() -> row(chat, R.id.recycler_view, R.id.message_text, "Hi there") != null);

        // Seeded after the chat opened, so it can only arrive through polling.
        message(zoe, me, "Are you there?");
        TestBackend.waitFor(() -> row(chat, R.id.recycler_view, R.id.message_text, "Are you there?") != null);

        // Moves the activity through pause and stop, the path that ends polling.
        Chats.launched.pause().stop();
        message(zoe, me, "Bye");
        // waitFor is used as a plain four-second delay, long enough that a running poll would have
        // fetched the message.
        long until = System.currentTimeMillis() + 4000;
        TestBackend.waitFor(() -> System.currentTimeMillis() > until);
        synchronized (server) {
            assertEquals("Bye", server.messages.get(server.messages.size() - 1).text);
            // read still false is taken as proof that no poll fetched the message while the app
            // was stopped.
            assertFalse(server.messages.get(server.messages.size() - 1).read);
        }

        // Starting and resuming again must restart polling so the held message appears.
        Chats.launched.start().resume();
        TestBackend.waitFor(() -> row(chat, R.id.recycler_view, R.id.message_text, "Bye") != null);
    }

    /**
     * A send the balance can't pay for (HTTP 402, LOW_BALANCE) is taken back, the add-balance
     * row takes its place, the send button goes, and the row's button opens the purchase screen.
     */
    @Test
    public void sendWithoutCreditsShowsAddBalanceRow() throws Exception {
        // A balance of 0 makes the backend refuse the send.
        User me = newUser("Me", 0);
        User zoe = newUser("Zoe", 0);
        message(zoe, me, "Hi there");
        ChatFragment chat = openChat(me, zoe);
        TestBackend.waitFor(() -> row(chat, R.id.recycler_view, R.id.message_text, "Hi there") != null);

        ((EditText) chat.getView().findViewById(R.id.comment_message)).setText("Hello Zoe");
        chat.getView().findViewById(R.id.post_comment).performClick();

        // The add-balance row's button appearing marks the refusal as handled.
        TestBackend.waitFor(() -> chat.getView().findViewById(R.id.replenish_button) != null);
        assertNull(row(chat, R.id.recycler_view, R.id.message_text, "Hello Zoe"));
        assertEquals(View.GONE, chat.getView().findViewById(R.id.post_comment).getVisibility());
        // The refused message was never stored for the partner.
        assertTrue(received(zoe, me).isEmpty());

        chat.getView().findViewById(R.id.replenish_button).performClick();
        TestBackend.waitFor(() -> shown(chat, PurchaseFragment.class) != null);
        // The add-balance row is gone once the purchase screen has opened.
        TestBackend.waitFor(() -> chat.getView().findViewById(R.id.replenish_button) == null);
    }

    /**
     * Camera: without the permission it is asked for first; once granted, the camera writes into
     * the FileProvider file it was given and the photo is sent, leaving the typed draft. Tapping
     * the photo opens it full screen. Another chat opened later doesn't start the camera.
     */
    @Test
    public void cameraPhotoThroughFileProviderAndPhotoView() throws Exception {
        // The sender has 20 credits so the photo send can be paid for; the third user is used only
        // for the later chat.
        User me = newUser("Me", 20);
        User zoe = newUser("Zoe", 0);
        User ana = newUser("Ana", 0);
        message(zoe, me, "Hi there");
        message(ana, me, "Hey");
        ChatFragment chat = openChat(me, zoe);
        MainActivity activity = (MainActivity) chat.getActivity();
        ShadowActivity shadow = shadowOf(activity);
        EditText draft = chat.getView().findViewById(R.id.comment_message);
        // Typed before the photo, to check that a photo send leaves the draft alone.
        draft.setText("Look at this sunset");

        chat.getView().findViewById(R.id.take_photo).performClick();
        // Entry 0 of the photo dialog is the camera; without the permission it first requests
        // CAMERA and nothing else.
        choose(0);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadow.getLastRequestedPermission().requestedPermissions);
        // The permission is granted on the shadow application before the result is delivered, so
        // the activity's own check sees it as granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        // A capture intent started right after the grant shows the permission result was acted on.
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must be a content Uri of the app's FileProvider authority, not a plain file
        // path.
        assertEquals("com.ballsy.app.fileProvider", output.getAuthority());
        // Writes the PNG through the content resolver, as a camera app would, before reporting
        // success.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(seedPhoto());
        }
        // The data is null because the camera wrote to EXTRA_OUTPUT rather than returning an
        // Intent.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);

        TestBackend.waitFor(() -> received(zoe, me).size() == 1);
        synchronized (server) {
            assertNotNull(received(zoe, me).get(0).photoId);
        }
        TestBackend.waitFor(() -> chat.getView().findViewById(R.id.message_photo) != null);
        // After a photo send the draft text is still in the field and was not sent as a text
        // message.
        assertEquals("Look at this sunset", draft.getText().toString());
        assertNull(row(chat, R.id.recycler_view, R.id.message_text, "Look at this sunset"));
        chat.getView().findViewById(R.id.message_photo).performClick();
        TestBackend.waitFor(() -> shown(chat, PhotoViewFragment.class) != null);
        // The photo view receives the whole Message in its arguments, and its image must be set.
        Message shown = shown(chat, PhotoViewFragment.class).getArguments().getParcelable(PhotoViewFragment.MESSAGE);
        assertNotNull(shown.getImage());

        // The first pop closes the photo view and the second closes the chat, returning to the
        // dialogs list.
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.getSupportFragmentManager().popBackStackImmediate();
        Fragment dialogs = activity.getSupportFragmentManager().findFragmentByTag(DialogsFragment.DIALOGS_FRAGMENT);
        row(dialogs, R.id.recycler_view, R.id.user_name, "Ana").performClick();
        // Waits until the second chat is resumed, the point at which a carried-over camera request
        // would have been started.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ChatFragment.CHAT_FRAGMENT) != null
                && activity.getSupportFragmentManager().findFragmentByTag(ChatFragment.CHAT_FRAGMENT).isResumed());
        // Drains every recorded start; none may be a capture.
        for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        }
    }

    /**
     * The partner's name and photo open the profile; "more" offers complain (user.abuse) and
     * block (user.ban), which closes the chat.
     */
    @Test
    public void toolbarOpensProfileComplainAndBlock() throws Exception {
        User me = newUser("Me", 0);
        User zoe = newUser("Zoe", 0);
        message(zoe, me, "Hi there");
        ChatFragment chat = openChat(me, zoe);
        // The toolbar is searched for a TextView whose text starts with the partner's name.
        TestBackend.waitFor(() -> find(chat.getView().findViewById(R.id.toolbar), TextView.class, "Zoe") != null);

        // save_button on this screen is the one that opens the partner's profile.
        chat.getView().findViewById(R.id.save_button).performClick();
        TestBackend.waitFor(() -> shown(chat, ProfileFragment.class) != null);
        chat.getFragmentManager().popBackStackImmediate();

        chat.getView().findViewById(R.id.more_button).performClick();
        // Entry 1 of the "more" list is complain; the first EditText in that dialog takes the
        // reason.
        choose(1);
        AlertDialog complain = (AlertDialog) ShadowDialog.getLatestDialog();
        find(complain.getWindow().getDecorView(), EditText.class, null).setText("Spam");
        complain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> {
            synchronized (server) {
                // The backend records a complaint as the complainer's id, a colon and a space,
                // then the text.
                return server.accounts.get(zoe.getId()).complaints.contains(me.getId() + ": Spam");
            }
        });

        chat.getView().findViewById(R.id.more_button).performClick();
        // Entry 0 is block. It is chosen last because it also closes the chat.
        choose(0);
        TestBackend.waitFor(() -> {
            synchronized (server) {
                return server.accounts.get(me.getId()).blocked.contains(zoe.getId());
            }
        });
        // The chat counts as closed when it is detached (no fragment manager) or no longer found
        // by its tag.
        TestBackend.waitFor(() -> chat.getFragmentManager() == null
                || chat.getFragmentManager().findFragmentByTag(ChatFragment.CHAT_FRAGMENT) == null);
    }

    /**
     * Picks an entry of the latest list dialog.
     */
    private static void choose(int item) {
        // Waits for a showing AlertDialog, so a dialog still opening is not clicked too early.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /**
     * Builds a new list of from → to messages in stored order, copied under the lock so callers
     * can inspect it afterwards.
     */
    private static List<BackendServer.StoredMessage> received(User to, User from) {
        List<BackendServer.StoredMessage> found = new ArrayList<>();
        synchronized (server) {
            for (BackendServer.StoredMessage message : server.messages) {
                if (message.from == from.getId() && message.to == to.getId()) {
                    found.add(message);
                }
            }
        }
        return found;
    }

    /**
     * The balance is read under the lock because the app's sends change it from other threads.
     */
    private static int balance(User user) {
        synchronized (server) {
            return server.accounts.get(user.getId()).balance;
        }
    }

    /**
     * Returns the first attached fragment of the type that has a view, or null. It needs the chat
     * still attached to reach the activity.
     */
    private static <T extends Fragment> T shown(Fragment chat, Class<T> type) {
        for (Fragment fragment : chat.getActivity().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The PNG test resource, read fully into memory.
     */
    private static byte[] seedPhoto() throws Exception {
        try (InputStream in = ChatTest.class.getResourceAsStream("/stubs/backend/anna.png")) {
            return new Buffer().readFrom(in).readByteArray();
        }
    }

    /**
     * A picture file in the app's shared cache folder, as a content Uri of the app's FileProvider.
     */
    private static Uri imageInCache(String name) throws Exception {
        // mkdirs is harmless when the folder already exists, and a file with the same name is
        // overwritten.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(seedPhoto());
        }
        // getUriForFile throws IllegalArgumentException if the folder is not one the provider is
        // set up to share.
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.ballsy.app.fileProvider", file);
    }
}
