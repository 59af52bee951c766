/*
 * Each test signs up through ProfileSettingsTest's helpers, opens the hub with
 * ProfileTest.openHub, changes one filter on the interests tab and checks that PrefUtils holds it
 * and the "Settings saved" toast showed. Back then closes the settings; the test waits until the
 * hub's card fits the new filter and checks the server's last recorded search query. Reopening the
 * tab through openInterests then checks that the saved value is shown again.
 */
package com.studio.gora.ballsy.mainscreen.profile;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.profile.settings.interests.ProfileSettingsInterestsFragment;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.PrefUtils;
import com.studio.gora.ballsy.utils.formatter.UserNameFormatter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.apptik.widget.MultiSlider;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The search filters on the interests tab of the settings; the hub searches with them
 * once the settings close.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestsTest {

    /**
     * One server for the class; lastSearch reads its recorded queries under its lock.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @Test
    public void nearMeChangesTheHubsNextSearch() throws Exception {
        // A neighbour in a city of her own, and the user beside her.
        String city = "Testville " + System.nanoTime();
        // Both accounts get a city name made unique by System.nanoTime, so a near-me search finds
        // only accounts of this test.
        User neighbour = ProfileSettingsTest.signUp();
        ProfileSettingsTest.moveTo(neighbour, city);
        ProfileSettingsTest.moveTo(ProfileSettingsTest.signUp(), city);
        MainActivity activity = AppHost.launch(new Intent()).get();
        View hub = ProfileTest.openHub(activity);
        TextView card = hub.findViewById(R.id.user_name_age);
        // Before the switch the first card holds a user named Anna, found without the near-me
        // filter.
        assertTrue(card.getText().toString().startsWith("Anna, "));

        View interests = openInterests(activity);
        ((Switch) interests.findViewById(R.id.near_by)).performClick();
        // The click toggles the switch, so near-me, off before, now reads true.
        assertTrue(PrefUtils.getNearBy());
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        // The card must be shown again and hold the neighbour, the one other account in that city.
        TestBackend.waitFor(() -> card.isShown() && card.getText().toString().equals(UserNameFormatter.format(neighbour)));
        // The query itself is the failure message, so a mismatch shows what was sent.
        assertTrue(lastSearch(), lastSearch().contains("near=true"));
        hub.findViewById(R.id.dislike_button).performClick();
        // Disliking the neighbour leaves no card, since nobody else is near.
        TestBackend.waitFor(() -> hub.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // On reopening, the switch comes back checked from the saved setting.
        assertTrue(((Switch) openInterests(activity).findViewById(R.id.near_by)).isChecked());
    }

    @Test
    public void ageSliderSavesItsEndsAndTheHubSearchesWithThem() throws Exception {
        ProfileSettingsTest.signUp();
        MainActivity activity = AppHost.launch(new Intent()).get();
        TextView card = ProfileTest.openHub(activity).findViewById(R.id.user_name_age);
        // Before any change the first card's age is under 40.
        assertTrue(card.getText().toString(), age(card) < 40);

        View interests = openInterests(activity);
        TextView minAge = interests.findViewById(R.id.min_age);
        TextView maxAge = interests.findViewById(R.id.max_age);
        assertEquals("18", minAge.getText().toString());
        // Defaults: 18 at the bottom and "40+" at the top end.
        assertEquals("40+", maxAge.getText().toString());
        // The lower thumb dragged to the top end: "40 or older".
        MultiSlider slider = interests.findViewById(R.id.age_range_slider);
        // From x 0, where the lower thumb sits at 18, to the slider's full width: both ends now
        // meet at 40, shown as "40" rather than "40+".
        drag(slider, 0, slider.getWidth());
        assertEquals("40", minAge.getText().toString());
        assertEquals(40, PrefUtils.getMinAge());
        assertEquals(40, PrefUtils.getMaxAge());
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        TestBackend.waitFor(() -> card.isShown() && age(card) >= 40);
        // Both bounds go out as 40 in the query.
        assertTrue(lastSearch(), lastSearch().contains("min_age=40&max_age=40&"));
        assertEquals("40", ((TextView) openInterests(activity).findViewById(R.id.min_age)).getText().toString());
    }

    private static String lastSearch() {
        synchronized (server) {
            // Newest recorded query; at least one search must have been recorded.
            return server.searches.get(server.searches.size() - 1);
        }
    }

    /**
     * The age on a card reading "Name, age".
     */
    private static int age(TextView card) {
        String text = card.getText().toString();
        // For "Anna, 27" lastIndexOf(", ") finds the last separator and + 2 skips it, leaving
        // "27"; taking the last one keeps a comma inside a name harmless.
        return Integer.parseInt(text.substring(text.lastIndexOf(", ") + 2));
    }

    /**
     * Taps the hub's settings control, then the "Interests" tab; returns the tab's view.
     */
    static View openInterests(MainActivity activity) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        ProfileSettingsTest.openSettings(activity);
        View settings = null;
        // Keeps the last fragment whose view has the tabs; if none has, settings stays null and
        // the next findViewById throws.
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment.getView() != null && fragment.getView().findViewById(R.id.tabs) != null) {
                settings = fragment.getView();
            }
        }
        TabLayout tabs = settings.findViewById(R.id.tabs);
        // Tab 1 must be "Interests" before it is selected.
        assertEquals("Interests", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // The tab's fragment is created by the selection, so the wait covers its existence, its
        // view and its being shown.
        TestBackend.waitFor(() -> interestsTab(fragments) != null && interestsTab(fragments).getView() != null
                && interestsTab(fragments).getView().isShown());
        return interestsTab(fragments).getView();
    }

    /**
     * Looks one level down, in each fragment's child manager, and returns the first interests
     * fragment found; null while none exists yet.
     */
    private static ProfileSettingsInterestsFragment interestsTab(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ProfileSettingsInterestsFragment) {
                    return (ProfileSettingsInterestsFragment) child;
                }
            }
        }
        return null;
    }

    /**
     * A finger drag on the slider from one x to another.
     */
    static void drag(MultiSlider slider, float fromX, float toX) {
        // Down at fromX, a move to the midpoint, a move to toX, then up, 50 ms apart at the
        // slider's vertical centre, all sent straight to dispatchTouchEvent as one continuous
        // drag.
        long down = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2F;
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
