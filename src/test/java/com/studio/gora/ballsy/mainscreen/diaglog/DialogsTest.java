/*
 * Drives the dialogs list under Robolectric against one backend server shared by every test of the
 * class. Each test makes fresh users, stores messages or likes through the Chats helpers, opens
 * the list for the receiving user and then polls with TestBackend.waitFor until the expected rows
 * appear. Rows are found by the name shown in a recycler view, and both row() and text() yield
 * null while a row is absent, so a polled condition stays false instead of throwing. Server fields
 * are only read inside synchronized (server), and closeApp runs after every test.
 */
package com.studio.gora.ballsy.mainscreen.diaglog;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.chat.ChatFragment;
import com.studio.gora.ballsy.mainscreen.chat.Chats;
import com.studio.gora.ballsy.models.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

import static com.studio.gora.ballsy.mainscreen.chat.Chats.find;
import static com.studio.gora.ballsy.mainscreen.chat.Chats.like;
import static com.studio.gora.ballsy.mainscreen.chat.Chats.message;
import static com.studio.gora.ballsy.mainscreen.chat.Chats.newUser;
import static com.studio.gora.ballsy.mainscreen.chat.Chats.openDialogs;
import static com.studio.gora.ballsy.mainscreen.chat.Chats.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The dialogs list opened from the photo hub shows the dialogs (messages.dialogs) and the
 * users who liked the signed-in one (messages.requests); then its polling, search, clear history
 * and the taps that open the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Started once for the class and never reset; tests stay apart by creating new users, so
     * assertions only look at records of those users.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @After
    public void closeApp() {
        // Runs after each test whether it passed or failed, so the screen opened by openDialogs is
        // closed before the next test opens its own.
        Chats.close();
    }

    @Test
    public void dialogsAndLikesListedFromServer() throws Exception {
        User me = newUser("Me", 0);
        User zoe = newUser("Zoe", 0);
        User lisa = newUser("Lisa", 0);
        message(zoe, me, "Hi there");
        // One incoming message and one like: the sender is expected in the dialogs list, the liker
        // in the liked list.
        like(lisa, me);

        DialogsFragment dialogs = openDialogs(me);

        // The two lists fill independently, so the wait covers both rows before either is read.
        TestBackend.waitFor(() -> row(dialogs, R.id.recycler_view, R.id.user_name, "Zoe") != null
                && row(dialogs, R.id.recycler_view_liked, R.id.user_name, "Lisa") != null);
        View zoeRow = row(dialogs, R.id.recycler_view, R.id.user_name, "Zoe");
        assertEquals("Hi there", text(zoeRow, R.id.message_text));
        // A single unread incoming message gives the count "1".
        assertEquals("1", text(zoeRow, R.id.message_unread_count));
        assertEquals(View.VISIBLE, dialogs.getView().findViewById(R.id.sympathy_text_view).getVisibility());
    }

    /**
     * The list keeps asking the server while it is shown, also after the app was stopped and
     * started again: a message sent meanwhile shows up.
     */
    @Test
    public void pollingShowsNewMessage() throws Exception {
        User me = newUser("Me", 0);
        User zoe = newUser("Zoe", 0);
        message(zoe, me, "Hi there");
        DialogsFragment dialogs = openDialogs(me);
        TestBackend.waitFor(() -> row(dialogs, R.id.recycler_view, R.id.user_name, "Zoe") != null);

        // The launched activity's controller is taken through stop and back to resumed, so the
        // check below shows that polling goes on after a restart.
        Chats.launched.pause().stop();
        Chats.launched.start().resume();
        // Sent only after the resume, so the list can learn of it only through a later poll.
        message(zoe, me, "Still there?");

        // The count going from "1" to "2" shows that a poll made after the second message has been
        // applied; only then is the last-message text read.
        TestBackend.waitFor(() -> "2".equals(text(row(dialogs, R.id.recycler_view, R.id.user_name, "Zoe"), R.id.message_unread_count)));
        assertEquals("Still there?", text(row(dialogs, R.id.recycler_view, R.id.user_name, "Zoe"), R.id.message_text));
    }

    /**
     * The search item opens the search bar; typed text keeps the dialogs whose name contains it,
     * also in the answers of later polls, until the search is cancelled.
     */
    @Test
    public void searchKeepsMatchingNames() throws Exception {
        User me = newUser("Me", 0);
        User zoe = newUser("Zoe", 0);
        User bob = newUser("Bob", 0);
        message(zoe, me, "Hi");
        message(bob, me, "Hello");
        DialogsFragment dialogs = openDialogs(me);
        TestBackend.waitFor(() -> row(dialogs, R.id.recycler_view, R.id.user_name, "Zoe") != null
                && row(dialogs, R.id.recycler_view, R.id.user_name, "Bob") != null);

        View searchView = dialogs.getView().findViewById(R.id.searchView);
        // The search bar starts hidden; the toolbar menu item clicked next is what reveals it.
        assertEquals(View.GONE, searchView.getVisibility());
        ((View) find(dialogs.getView().findViewById(R.id.toolbar), MenuView.ItemView.class, null)).performClick();
        assertEquals(View.VISIBLE, searchView.getVisibility());
        // Mixed case "zO" still keeps "Zoe", so the filter is expected to ignore case, while "Bob"
        // has no "zo" and must go.
        find(searchView, EditText.class, null).setText("zO");

        // The row's removal is awaited because the list may update after setText returns.
        TestBackend.waitFor(() -> row(dialogs, R.id.recycler_view, R.id.user_name, "Bob") == null);
        assertNotNull(row(dialogs, R.id.recycler_view, R.id.user_name, "Zoe"));
        // the answers of later polls are filtered as well
        message(bob, me, "Bob again");
        message(zoe, me, "Zoe again");
        TestBackend.waitFor(() -> "Zoe again".equals(text(row(dialogs, R.id.recycler_view, R.id.user_name, "Zoe"), R.id.message_text)));
        assertNull(row(dialogs, R.id.recycler_view, R.id.user_name, "Bob"));

        // cancelling the search brings every dialog back
        find(searchView, TextView.class, "Cancel").performClick();
        // Cancel hides the bar at once, while the filtered-out row only comes back with a later
        // answer, hence the wait.
        assertEquals(View.GONE, searchView.getVisibility());
        TestBackend.waitFor(() -> row(dialogs, R.id.recycler_view, R.id.user_name, "Bob") != null);
    }

    /**
     * Long press, "Clear history": the row goes, and the server drops the dialog and its
     * messages.
     */
    @Test
    public void clearHistoryRemovesDialogOnServer() throws Exception {
        User me = newUser("Me", 0);
        User bob = newUser("Bob", 0);
        message(bob, me, "Hello");
        DialogsFragment dialogs = openDialogs(me);
        TestBackend.waitFor(() -> row(dialogs, R.id.recycler_view, R.id.user_name, "Bob") != null);

        row(dialogs, R.id.recycler_view, R.id.user_name, "Bob").performLongClick();
        // The long press shows a list dialog; Robolectric's ShadowDialog hands back the one shown
        // most recently.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Clear history", menu.getListView().getAdapter().getItem(0).toString());
        // Clicks position 0, the "Clear history" entry checked above; no item view is passed.
        menu.getListView().performItemClick(null, 0, 0);

        // Polled under the server's lock until the signed-in user's dialog map no longer has the
        // other user's id as a key.
        TestBackend.waitFor(() -> {
            synchronized (server) {
                return !server.accounts.get(me.getId()).dialogs.containsKey(bob.getId());
            }
        });
        synchronized (server) {
            // Only messages from the other user to the signed-in one are checked; none of them may
            // remain.
            for (BackendServer.StoredMessage message : server.messages) {
                assertFalse(message.from == bob.getId() && message.to == me.getId());
            }
        }
        // The row's removal from the list is awaited separately from the server change.
        TestBackend.waitFor(() -> row(dialogs, R.id.recycler_view, R.id.user_name, "Bob") == null);
    }

    /**
     * A dialog row opens the chat with that user; a "liked you" row opens it as a request, with
     * the "you like each other" placeholder.
     */
    @Test
    public void tapOpensChatForDialogAndForRequest() throws Exception {
        User me = newUser("Me", 0);
        User zoe = newUser("Zoe", 0);
        User lisa = newUser("Lisa", 0);
        message(zoe, me, "Hi there");
        like(lisa, me);
        DialogsFragment dialogs = openDialogs(me);
        TestBackend.waitFor(() -> row(dialogs, R.id.recycler_view, R.id.user_name, "Zoe") != null
                && row(dialogs, R.id.recycler_view_liked, R.id.user_name, "Lisa") != null);

        row(dialogs, R.id.recycler_view, R.id.user_name, "Zoe").performClick();
        Fragment chat = openedChat(dialogs, zoe);
        // A chat opened from an existing dialog keeps the "you like each other" placeholder
        // hidden.
        assertEquals(View.GONE, chat.getView().findViewById(R.id.you_like_each_other).getVisibility());
        // Pops the chat synchronously so the dialogs view is back before the liked row is tapped.
        dialogs.getFragmentManager().popBackStackImmediate();

        row(dialogs, R.id.recycler_view_liked, R.id.user_name, "Lisa").performClick();
        chat = openedChat(dialogs, lisa);
        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.you_like_each_other).getVisibility());
    }

    /**
     * Waits until the fragment under the chat tag has a view and its USER argument carries the
     * partner's id, then until its toolbar shows a text view with the partner's name; returns that
     * fragment.
     */
    private static Fragment openedChat(Fragment dialogs, User partner) {
        TestBackend.waitFor(() -> {
            Fragment chat = dialogs.getFragmentManager().findFragmentByTag(ChatFragment.CHAT_FRAGMENT);
            return chat != null && chat.getView() != null
                    && ((User) chat.getArguments().getParcelable(ChatFragment.USER)).getId() == partner.getId();
        });
        Fragment chat = dialogs.getFragmentManager().findFragmentByTag(ChatFragment.CHAT_FRAGMENT);
        TestBackend.waitFor(() -> find(chat.getView().findViewById(R.id.toolbar), TextView.class, partner.getName()) != null);
        return chat;
    }

    /**
     * A missing row gives null, so conditions such as "2".equals(text(...)) are simply false while
     * the row is still absent.
     */
    private static String text(View row, int id) {
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
