/*
 * Each test builds its own Town of users so the hub's near-me search finds only them, signs one
 * user in with filters, and then calls openHub. openHub launches MainActivity and stores the hub
 * view and its name label in fields that the tests and top() read, so it must run before them.
 * Cards are followed by waiting until the label equals UserNameFormatter's text for the expected
 * user. searches() copies the recorded search queries under the server's lock, and a size taken
 * before the hub opens marks which of them this test caused.
 */
package com.studio.gora.ballsy.mainscreen.photos;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.profile.ProfileFragment;
import com.studio.gora.ballsy.mainscreen.profile.settings.ProfileSettingsFragment;
import com.studio.gora.ballsy.mainscreen.profile.settings.interests.ProfileSettingsInterestsFragment;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.formatter.UserNameFormatter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the photo hub rests on: pages follow one another until the search has no more users,
 * a user blocked from the profile leaves the cards, and changed filters start a new search.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosCardsTest {

    /**
     * The stand-in's page size when the app sends no limit.
     */
    private static final int PAGE = 20;

    /**
     * One server for all tests of the class; searches from earlier tests stay recorded, which is
     * why counts start from an index.
     */
    private static BackendServer server;

    /**
     * Set by openHub and used by top() and the tests; null until openHub has run.
     */
    private FragmentManager fragments;
    private MainActivity activity;
    private View hub;
    private TextView name;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @Test
    public void pagesFollowUntilTheSearchHasNoMoreUsers() throws Exception {
        Town town = new Town();
        List<User> women = new ArrayList<>();
        // PAGE + 1 = 21 women, one more than a page, so the cards cannot all come from the first
        // search.
        for (int i = 1; i <= PAGE + 1; i++) {
            women.add(town.add("Woman" + i, 2));
        }
        // Registered last and signed in with interest sex 2, so every woman of the town matches
        // and nobody else does.
        User me = town.add("Man", 1);
        Town.signIn(me, 2);
        // Number of searches recorded before the hub opens; offsets(before) then lists only the
        // ones this test caused.
        int before = searches().size();
        openHub();

        for (int i = 0; i < women.size(); i++) {
            User woman = women.get(i);
            // Each card must show before it is rated, which fixes the order of the 21 cards.
            TestBackend.waitFor(() -> UserNameFormatter.format(woman).equals(name.getText().toString()));
            if (i == women.size() - 1) {
                // The second page was asked for on the first page's last card, with the one card
                // loaded and not rated; the last card asked for one more and found no users: no
                // search follows while it is shown.
                long until = System.currentTimeMillis() + 500;
                TestBackend.waitFor(() -> System.currentTimeMillis() > until);
                assertEquals(Arrays.asList("offset=0", "offset=1", "offset=1"), offsets(before));
            }
            // Even indexes like and odd ones dislike, so both buttons must lead to the next card.
            hub.findViewById(i % 2 == 0 ? R.id.like_button : R.id.dislike_button).performClick();
            // The rating must reach the server before the next card is checked.
            TestBackend.waitFor(() -> rated(me).contains(woman.getId()));
        }
        // After the 21st rating the empty view shows and the card is hidden.
        TestBackend.waitFor(() -> hub.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, hub.findViewById(R.id.card).getVisibility());
    }

    @Test
    public void userBlockedInTheProfileLeavesTheCards() throws Exception {
        Town town = new Town();
        // Registered first, so shown first; the second user is the card that must follow once the
        // first is blocked.
        User alice = town.add("Alice", 2);
        User bea = town.add("Bea", 2);
        User me = town.add("Dan", 1);
        Town.signIn(me, 2);
        openHub();
        TestBackend.waitFor(() -> UserNameFormatter.format(alice).equals(name.getText().toString()));

        hub.findViewById(R.id.user_photo).performClick();
        TestBackend.waitFor(() -> top() instanceof ProfileFragment);
        top().getView().findViewById(R.id.more_settings).performClick();
        AlertDialog more = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 of the profile's more-settings list, the entry whose effect is checked on the
        // server below.
        more.getListView().performItemClick(null, 0, 0);

        // Checked without waiting: the card changes right on the click, before the server has
        // recorded the block.
        assertEquals(UserNameFormatter.format(bea), name.getText().toString());
        TestBackend.waitFor(() -> !(top() instanceof ProfileFragment));
        TestBackend.waitFor(() -> {
            synchronized (server) {
                return server.accounts.get(me.getId()).blocked.contains(alice.getId());
            }
        });
    }

    @Test
    public void changedFiltersStartANewSearch() throws Exception {
        Town town = new Town();
        // One woman and one man; the signed-in man first searches for women, so the man can appear
        // only after the filter change.
        User alice = town.add("Alice", 2);
        User carl = town.add("Carl", 1);
        User me = town.add("Dan", 1);
        Town.signIn(me, 2);
        openHub();
        TestBackend.waitFor(() -> UserNameFormatter.format(alice).equals(name.getText().toString()));

        hub.findViewById(R.id.settings_button).performClick();
        TestBackend.waitFor(() -> top() instanceof ProfileSettingsFragment);
        Fragment settings = top();
        ((TabLayout) settings.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        // The interests tab's fragment is made when the tab is selected, so its presence and its
        // view are awaited.
        TestBackend.waitFor(() -> interests(settings) != null && interests(settings).getView() != null);
        interests(settings).getView().findViewById(R.id.sex_male).performClick();
        // Back closes the settings, and the hub is expected to search again with sex 1.
        activity.onBackPressed();

        TestBackend.waitFor(() -> UserNameFormatter.format(carl).equals(name.getText().toString()));
        List<String> searches = searches();
        assertTrue(searches.get(searches.size() - 1).startsWith("sex=1&"));
    }

    private void openHub() throws Exception {
        // AppHost.launch(...).get() gives the running activity; the hub is found by its fragment
        // tag once it exists.
        activity = AppHost.launch(new Intent()).get();
        fragments = activity.getSupportFragmentManager();
        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") instanceof PhotosFragment);
        hub = fragments.findFragmentByTag("PHOTOS_FRAGMENT").getView();
        name = hub.findViewById(R.id.user_name_age);
    }

    /**
     * The last fragment in the manager's list is taken as the one on top; an empty list would
     * throw.
     */
    private Fragment top() {
        List<Fragment> list = fragments.getFragments();
        return list.get(list.size() - 1);
    }

    private static Fragment interests(Fragment settings) {
        for (Fragment tab : settings.getChildFragmentManager().getFragments()) {
            if (tab instanceof ProfileSettingsInterestsFragment) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Copied under the lock so callers can iterate without holding it while the server records
     * more.
     */
    private static List<String> searches() {
        synchronized (server) {
            return new ArrayList<>(server.searches);
        }
    }

    /**
     * Keeps each query from "offset=" to its end; every query must contain "offset=", else indexOf
     * gives -1 and substring throws.
     */
    private static List<String> offsets(int from) {
        List<String> offsets = new ArrayList<>();
        for (String query : searches().subList(from, searches().size())) {
            offsets.add(query.substring(query.indexOf("offset=")));
        }
        return offsets;
    }

    /**
     * Ids the user liked followed by ids declined; a card counts as rated when its id is in
     * either.
     */
    private static List<Integer> rated(User user) {
        synchronized (server) {
            BackendServer.Account account = server.accounts.get(user.getId());
            List<Integer> rated = new ArrayList<>(account.liked);
            rated.addAll(account.declined);
            return rated;
        }
    }
}
