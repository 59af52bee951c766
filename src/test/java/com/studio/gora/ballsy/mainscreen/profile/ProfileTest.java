package com.studio.gora.ballsy.mainscreen.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.models.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job A9: another user's profile, opened from the photo hub: photos, about panel, complain and
 * block.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @Test
    public void profileFromHubShowsUserThenComplainAndBlockReachServer() throws Exception {
        User peter = AppHost.signIn("peter@example.com", "password");
        MainActivity activity = AppHost.launch(new Intent()).get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        View hub = openHub(activity);
        TextView card = hub.findViewById(R.id.user_name_age);
        String shown = card.getText().toString();
        assertTrue(shown, shown.startsWith("Anna, "));

        hub.findViewById(R.id.user_photo).performClick();
        TestBackend.waitFor(() -> profile(fragments) != null && profile(fragments).getView() != null);
        View view = profile(fragments).getView();
        TestBackend.waitFor(() -> ((ViewPager) view.findViewById(R.id.view_pager)).getAdapter() != null);
        assertEquals(shown, ((TextView) view.findViewById(R.id.user_name_age)).getText().toString());
        assertEquals("Hiking and coffee", ((TextView) view.findViewById(R.id.user_about)).getText().toString());
        assertEquals("Berlin", ((TextView) view.findViewById(R.id.user_location)).getText().toString());
        ImageView blur = view.findViewById(R.id.user_avatar_blur);
        TestBackend.waitFor(() -> blur.getDrawable() != null);

        // More -> complain, with the text.
        view.findViewById(R.id.more_settings).performClick();
        chooseItem(1);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(prompt.getWindow().getDecorView()).setText("Rude messages");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "Your complaint about Anna has been sent".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            assertEquals(peter.getId() + ": Rude messages", server.accounts.get(anna()).complaints.get(0));
        }

        // More -> block: the hub drops the card, the server keeps the block.
        view.findViewById(R.id.more_settings).performClick();
        chooseItem(0);
        TestBackend.waitFor(() -> "Anna is blocked".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            assertTrue(server.accounts.get(peter.getId()).blocked.contains(anna()));
        }
        assertTrue(card.getText().toString(), card.getText().toString().startsWith("Maria, "));
    }

    static View openHub(MainActivity activity) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") != null
                && fragments.findFragmentByTag("PHOTOS_FRAGMENT").getView() != null
                && fragments.findFragmentByTag("PHOTOS_FRAGMENT").getView().findViewById(R.id.card).getVisibility() == View.VISIBLE);
        return fragments.findFragmentByTag("PHOTOS_FRAGMENT").getView();
    }

    static ProfileFragment profile(FragmentManager fragments) {
        for (android.support.v4.app.Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof ProfileFragment) {
                return (ProfileFragment) fragment;
            }
        }
        return null;
    }

    private static int anna() {
        synchronized (server) {
            for (BackendServer.Account account : server.accounts.values()) {
                if ("anna@example.com".equals(account.email)) {
                    return account.id;
                }
            }
        }
        throw new AssertionError("no seed user Anna");
    }

    /**
     * Taps an item of the latest list dialog.
     */
    static void chooseItem(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
