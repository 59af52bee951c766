/*
 * One scenario walks the hub: town users are registered, one woman likes the man before he signs
 * in, and the hub is launched for him searching for sex 2. The test follows the cards, checks that
 * the profile and settings screens receive the right user with the hub as target fragment, and
 * opens the dialog made by the mutual like. It ends by counting the server's dialogs calls to
 * check that opening the list three times does not multiply the polling. Server fields are read
 * only inside synchronized (server).
 */
package com.studio.gora.ballsy.mainscreen.photos;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.diaglog.DialogsFragment;
import com.studio.gora.ballsy.mainscreen.photos.model.PhotosModel;
import com.studio.gora.ballsy.mainscreen.profile.ProfileFragment;
import com.studio.gora.ballsy.mainscreen.profile.settings.ProfileSettingsFragment;
import com.studio.gora.ballsy.models.Dialog;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.formatter.UserNameFormatter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo hub shows the users the search finds for the saved filters, sends likes and
 * dislikes, and opens a user's profile, the own settings and the dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    /**
     * Shared by all tests of the class and started once.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @Test
    public void hubShowsTheSearchRatesUsersAndOpensScreens() throws Exception {
        Town town = new Town();
        User dan = town.add("Dan", 1);
        User alice = town.add("Alice", 2);
        TestBackend.Reply<Object> aliceLikesDan = new TestBackend.Reply<>();
        // Town.add leaves the last registered user signed in, so this like is sent from Alice's
        // account, for Dan.
        new PhotosModel().accepted(dan, aliceLikesDan);
        // Awaited so the like is stored before the next registration signs in another account.
        aliceLikesDan.await();
        User bea = town.add("Bea", 2);
        // A second man: with interest sex 2 he is never shown, so Bea is the last card.
        town.add("Carl", 1);
        Town.signIn(dan, 2);

        MainActivity activity = AppHost.launch(new Intent()).get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") instanceof PhotosFragment);
        PhotosFragment hub = (PhotosFragment) fragments.findFragmentByTag("PHOTOS_FRAGMENT");
        View view = hub.getView();
        TextView name = view.findViewById(R.id.user_name_age);
        TestBackend.waitFor(() -> UserNameFormatter.format(alice).equals(name.getText().toString()));

        view.findViewById(R.id.user_photo).performClick();
        TestBackend.waitFor(() -> top(fragments) instanceof ProfileFragment);
        // The profile opens for the shown card's user, with the hub as its target fragment.
        assertEquals(alice.getId(), ((User) top(fragments).getArguments().getParcelable(ProfileFragment.USER)).getId());
        assertSame(hub, top(fragments).getTargetFragment());
        activity.onBackPressed();

        view.findViewById(R.id.like_button).performClick();
        // Checked without a wait: a like moves to the next card at once.
        assertEquals(UserNameFormatter.format(bea), name.getText().toString());
        view.findViewById(R.id.dislike_button).performClick();
        // Disliking the last card leaves nothing, so the empty view shows and the card is hidden.
        TestBackend.waitFor(() -> view.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.card).getVisibility());
        // Both ratings are awaited on the server: the like for Alice and the dislike for Bea.
        TestBackend.waitFor(() -> {
            synchronized (server) {
                BackendServer.Account me = server.accounts.get(dan.getId());
                return me.liked.contains(alice.getId()) && me.declined.contains(bea.getId());
            }
        });

        view.findViewById(R.id.settings_button).performClick();
        TestBackend.waitFor(() -> top(fragments) instanceof ProfileSettingsFragment);
        // The settings open for the signed-in user himself.
        assertEquals(dan.getId(), ((User) top(fragments).getArguments().getParcelable(ProfileSettingsFragment.USER)).getId());
        assertSame(hub, top(fragments).getTargetFragment());
        activity.onBackPressed();

        // Dan's like answered Alice's, so they have a dialog.
        view.findViewById(R.id.dialogs_button).performClick();
        TestBackend.waitFor(() -> fragments.findFragmentByTag(DialogsFragment.DIALOGS_FRAGMENT) != null);
        // The opened list gets its dialogs as an argument; the one dialog's id equals Alice's user
        // id.
        List<Dialog> dialogs = fragments.findFragmentByTag(DialogsFragment.DIALOGS_FRAGMENT)
                .getArguments().getParcelableArrayList(DialogsFragment.DIALOGS);
        assertEquals(1, dialogs.size());
        assertEquals(alice.getId(), dialogs.get(0).getId());

        // Each tap opens the list; after three the hub still polls the dialogs every 3 s only.
        for (int tap = 2; tap <= 3; tap++) {
            closeDialogs(activity);
            view.findViewById(R.id.dialogs_button).performClick();
            TestBackend.waitFor(() -> fragments.findFragmentByTag(DialogsFragment.DIALOGS_FRAGMENT) != null);
        }
        closeDialogs(activity);
        // Counted after the third close; in 3.5 s a single 3 s poll fits at most two calls, while
        // a poll started for each of the three opens could give up to six.
        int calls = dialogsCalls(dan);
        long until = System.currentTimeMillis() + 3500;
        TestBackend.waitFor(() -> System.currentTimeMillis() > until);
        assertTrue(dialogsCalls(dan) - calls <= 2);
    }

    /**
     * Back closes the dialogs list; its closing animation is run to the end.
     */
    private static void closeDialogs(MainActivity activity) {
        activity.onBackPressed();
        // Advances the main looper's clock by one second and runs what falls due, so the list is
        // gone before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int dialogsCalls(User user) {
        synchronized (server) {
            // Per-account count of dialogs requests kept by the server.
            return server.accounts.get(user.getId()).dialogsCalls;
        }
    }

    /**
     * Last fragment of the manager, taken as the top screen; an empty list would throw.
     */
    private static Fragment top(FragmentManager fragments) {
        List<Fragment> list = fragments.getFragments();
        return list.get(list.size() - 1);
    }
}
