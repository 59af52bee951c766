package com.studio.gora.ballsy.mainscreen.chat;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.NewAccount;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.diaglog.DialogsFragment;
import com.studio.gora.ballsy.mainscreen.photos.PhotosFragment;
import com.studio.gora.ballsy.models.User;

import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/**
 * Test support for the dialogs and chat jobs: fresh users on the backend stand-in (so no other
 * test's sends or purchases touch their dialogs or balance), messages and likes put straight into
 * its data, and the way a user reaches the dialogs list.
 */
public final class Chats {

    /**
     * The activity the last openDialogs launched.
     */
    public static ActivityController<MainActivity> launched;

    private Chats() {
    }

    /**
     * A fresh account (NewAccount) given the balance (credits).
     */
    public static User newUser(String name, int balance) {
        User user = NewAccount.register(name);
        BackendServer server = TestBackend.start();
        synchronized (server) {
            server.accounts.get(user.getId()).balance = balance;
        }
        return user;
    }

    /**
     * A message from one user to another, as the stand-in stores a send; it opens the dialog for
     * both.
     */
    public static void message(User from, User to, String text) {
        BackendServer server = TestBackend.start();
        synchronized (server) {
            BackendServer.StoredMessage message = new BackendServer.StoredMessage();
            message.from = from.getId();
            message.to = to.getId();
            message.text = text;
            message.timestamp = System.currentTimeMillis() / 1000L;
            server.messages.add(message);
            server.accounts.get(from.getId()).dialogs.put(to.getId(), message.timestamp);
            server.accounts.get(to.getId()).dialogs.put(from.getId(), message.timestamp);
        }
    }

    public static void like(User from, User to) {
        BackendServer server = TestBackend.start();
        synchronized (server) {
            server.accounts.get(from.getId()).liked.add(to.getId());
        }
    }

    /**
     * Signs the user in, launches MainActivity and taps the dialogs button of the photo hub.
     */
    public static DialogsFragment openDialogs(User me) throws Exception {
        AppHost.signIn(me.getEmail(), "password");
        launched = AppHost.launch(new Intent());
        FragmentManager fragments = launched.get().getSupportFragmentManager();
        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") instanceof PhotosFragment);
        fragments.findFragmentByTag("PHOTOS_FRAGMENT").getView().findViewById(R.id.dialogs_button).performClick();
        TestBackend.waitFor(() -> fragments.findFragmentByTag(DialogsFragment.DIALOGS_FRAGMENT) != null
                && fragments.findFragmentByTag(DialogsFragment.DIALOGS_FRAGMENT).getView() != null);
        return (DialogsFragment) fragments.findFragmentByTag(DialogsFragment.DIALOGS_FRAGMENT);
    }

    /**
     * Finishes and destroys the launched activity, so its screens stop polling the server.
     */
    public static void close() {
        if (launched != null) {
            launched.get().finish();
            launched.close();
            launched = null;
        }
    }

    /**
     * Opens the dialogs list and taps the partner's dialog row; returns the chat once its
     * toolbar shows the partner.
     */
    public static ChatFragment openChat(User me, User partner) throws Exception {
        DialogsFragment dialogs = openDialogs(me);
        TestBackend.waitFor(() -> row(dialogs, R.id.recycler_view, R.id.user_name, partner.getName()) != null);
        row(dialogs, R.id.recycler_view, R.id.user_name, partner.getName()).performClick();
        FragmentManager fragments = dialogs.getFragmentManager();
        TestBackend.waitFor(() -> fragments.findFragmentByTag(ChatFragment.CHAT_FRAGMENT) != null
                && fragments.findFragmentByTag(ChatFragment.CHAT_FRAGMENT).getView() != null);
        return (ChatFragment) fragments.findFragmentByTag(ChatFragment.CHAT_FRAGMENT);
    }

    /**
     * The row of a RecyclerView whose view with the given id shows the text, or null.
     */
    public static View row(Fragment fragment, int recyclerId, int textId, String text) {
        RecyclerView list = fragment.getView().findViewById(recyclerId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(textId);
            if (shown != null && text.contentEquals(shown.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The first view of the type under view (a TextView starting with the text, if given).
     */
    public static <T> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().startsWith(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
