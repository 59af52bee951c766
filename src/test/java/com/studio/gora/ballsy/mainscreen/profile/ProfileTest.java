/*
 * Robolectric tests for viewing another user's profile, against the same kind of local backend as
 * the settings tests. Each test reaches ProfileFragment either by tapping the hub's card after
 * openHub or by adding it directly through openById. It then acts through the profile's views,
 * list dialogs (chooseItem) and synthetic touch events (swipe), and checks toasts, fragment state
 * or the server's account records read under the server's monitor. Seed users are looked up by
 * email through account, and new users come from ProfileSettingsTest.signUp. chooseItem and
 * findEditText are package-visible and also used by ProfileSettingsTest.
 */
package com.studio.gora.ballsy.mainscreen.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mindorks.placeholderview.Utils;
import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.chat.ChatFragment;
import com.studio.gora.ballsy.mainscreen.profile.settings.model.ProfileSettingsModel;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another user's profile, opened from the photo hub: photos, about panel, complain and
 * block.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Backend shared by all tests in the class; reads of its accounts hold its monitor.
     */
    private static BackendServer server;

    /**
     * Started once for the class, so complaints and blocks made by one test stay on the server for
     * the others.
     */
    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @Test
    public void profileFromHubShowsUserThenComplainAndBlockReachServer() throws Exception {
        // A fresh user, so no earlier block or complaint changes which cards the hub offers.
        User me = ProfileSettingsTest.signUp();
        MainActivity activity = AppHost.launch(new Intent()).get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        View hub = openHub(activity);
        TextView card = hub.findViewById(R.id.user_name_age);
        String shown = card.getText().toString();
        // The shown text is passed as the failure message so a wrong card is visible in the
        // report.
        assertTrue(shown, shown.startsWith("Anna, "));

        hub.findViewById(R.id.user_photo).performClick();
        TestBackend.waitFor(() -> profile(fragments) != null && profile(fragments).getView() != null);
        View view = profile(fragments).getView();
        // Field checks wait until the pager's adapter is set.
        TestBackend.waitFor(() -> ((ViewPager) view.findViewById(R.id.view_pager)).getAdapter() != null);
        assertEquals(shown, ((TextView) view.findViewById(R.id.user_name_age)).getText().toString());
        assertEquals("Hiking and coffee", ((TextView) view.findViewById(R.id.user_about)).getText().toString());
        assertEquals("Berlin", ((TextView) view.findViewById(R.id.user_location)).getText().toString());
        ImageView blur = view.findViewById(R.id.user_avatar_blur);
        // The blurred avatar is set asynchronously, so its drawable is polled for.
        TestBackend.waitFor(() -> blur.getDrawable() != null);

        // More -> complain, with the text.
        view.findViewById(R.id.more_settings).performClick();
        chooseItem(1);
        // The latest dialog is the complaint prompt; its text field is found by type, walking the
        // window's decor view.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(prompt.getWindow().getDecorView()).setText("Rude messages");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "Your complaint about Anna has been sent".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            // The server stores each complaint as the reporter's id, a colon and a space, then the
            // text.
            assertTrue(server.accounts.get(anna()).complaints.contains(me.getId() + ": Rude messages"));
        }

        // More -> block: the hub drops the card, the server keeps the block.
        view.findViewById(R.id.more_settings).performClick();
        chooseItem(0);
        TestBackend.waitFor(() -> "Anna is blocked".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            assertTrue(server.accounts.get(me.getId()).blocked.contains(anna()));
        }
        // The same card view now shows the next user, Maria, since the blocked Anna is dropped.
        assertTrue(card.getText().toString(), card.getText().toString().startsWith("Maria, "));
    }

    @Test
    public void userKnownByIdIsLoadedFromProfileApiAndShakeShowsOriginalLinkOnlyWhenItHasOne() throws Exception {
        // Signs in as a seed user; the profiles below are opened only by id.
        AppHost.signIn("maria@example.com", "password");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Adds an accelerometer to the sensor manager so the profile has a sensor whose events it
        // can receive.
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity activity = AppHost.launch(new Intent()).get();
        openHub(activity);
        // Remembers the first profile's pager and adapter to check after it is closed.
        ViewPager closed = null;
        PagerAdapter closedAdapter = null;

        for (String name : new String[]{"Ivan", "Peter"}) {
            View view = openById(activity, account(name).id);
            assertEquals(account(name).about, ((TextView) view.findViewById(R.id.user_about)).getText().toString());
            // Each of these seed users has one photo page.
            assertEquals(1, ((ViewPager) view.findViewById(R.id.view_pager)).getAdapter().getCount());
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[]{35F, 0F, 9.8F}).build());
            View link = view.findViewById(R.id.go_vk_button);
            if (name.equals("Ivan")) {
                // Ivan has no link, so the button stays hidden; his profile is then closed with
                // back before Peter's opens.
                assertEquals(View.GONE, link.getVisibility());
                closed = view.findViewById(R.id.view_pager);
                closedAdapter = closed.getAdapter();
                activity.onBackPressed();
            } else {
                // Peter has a link; tapping it starts an ACTION_VIEW intent for that address.
                assertEquals(View.VISIBLE, link.getVisibility());
                link.performClick();
                Intent opened = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals("https://example.com/", opened.getDataString());
            }
        }
        // The closed profile no longer follows the back stack.
        assertSame(closedAdapter, closed.getAdapter());
    }

    @Test
    public void swipesMoveTheAboutPanelAndBackClosesKeepingTheWatchedPhoto() throws Exception {
        // A user with two photos, the only one in her (unique) city, seen by a neighbour.
        String city = "Testville " + System.nanoTime();
        // The owner is moved to a city name made unique by System.nanoTime, so the neighbour's hub
        // can show only her.
        User owner = ProfileSettingsTest.signUp();
        ProfileSettingsTest.moveTo(owner, city);
        // Two uploads, each awaited before the next, give the owner two photo pages.
        for (int i = 0; i < 2; i++) {
            TestBackend.Reply<Photo> uploaded = new TestBackend.Reply<>();
            new ProfileSettingsModel().uploadPhoto(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), uploaded);
            uploaded.await();
        }
        // The second signUp signs in the neighbour, so the activity below runs as that user, in
        // the same city.
        ProfileSettingsTest.moveTo(ProfileSettingsTest.signUp(), city);
        // Turns on the nearby preference before launch.
        PrefUtils.saveNearBy(true);
        MainActivity activity = AppHost.launch(new Intent()).get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        View hub = openHub(activity);

        hub.findViewById(R.id.user_photo).performClick();
        TestBackend.waitFor(() -> profile(fragments) != null && profile(fragments).getView() != null
                && ((ViewPager) profile(fragments).getView().findViewById(R.id.view_pager)).getAdapter() != null);
        View view = profile(fragments).getView();
        ViewPager pager = view.findViewById(R.id.view_pager);
        View about = view.findViewById(R.id.user_about_layout);
        TestBackend.waitFor(() -> pager.getChildCount() > 0);
        View page = pager.getChildAt(0);

        // An upward swipe on the first page, from y 600 to y 100, must leave the fragment's
        // topMove at 200.
        swipe(page, 600, 100);
        assertEquals(200, profile(fragments).topMove.get());
        // idleFor moves the main looper's clock 500 ms ahead so the panel's change finishes; its
        // height is then 200 dp in pixels.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Utils.dpToPx(200), about.getLayoutParams().height);
        // A downward swipe, then the same wait, leaves the panel hidden.
        swipe(page, 100, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, about.getVisibility());

        // Back closes once the panel has collapsed; the hub keeps the photo last watched.
        pager.setCurrentItem(1);
        // Back does not close at once: the fragment is still there right after the tap and goes
        // only after the looper runs on.
        view.findViewById(R.id.back_button).performClick();
        assertTrue(profile(fragments) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestBackend.waitFor(() -> profile(fragments) == null);
        hub.findViewById(R.id.user_photo).performClick();
        TestBackend.waitFor(() -> profile(fragments) != null && profile(fragments).getView() != null
                && ((ViewPager) profile(fragments).getView().findViewById(R.id.view_pager)).getAdapter() != null);
        // The reopened profile starts on page 1, the page watched last.
        assertEquals(1, ((ViewPager) profile(fragments).getView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void writeOpensTheChatAndABlankComplaintIsRefused() throws Exception {
        // Another seed user, so the complaint check below starts with Ivan having no complaints.
        AppHost.signIn("olga@example.com", "password");
        MainActivity activity = AppHost.launch(new Intent()).get();
        openHub(activity);
        View view = openById(activity, account("Ivan").id);

        view.findViewById(R.id.more_settings).performClick();
        chooseItem(1);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // A text of spaces only is refused with "Describe the problem", and nothing is stored.
        findEditText(prompt.getWindow().getDecorView()).setText("   ");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "Describe the problem".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            assertTrue(server.accounts.get(account("Ivan").id).complaints.isEmpty());
        }

        // Write opens the chat screen with Ivan as its USER argument.
        view.findViewById(R.id.write).performClick();
        FragmentManager fragments = activity.getSupportFragmentManager();
        TestBackend.waitFor(() -> fragments.findFragmentByTag("CHAT_FRAGMENT") != null);
        assertEquals(account("Ivan").id, fragments.findFragmentByTag("CHAT_FRAGMENT").getArguments()
                .<User>getParcelable(ChatFragment.USER).getId());
    }

    /**
     * Opens the profile of a user known only by id (as a dialog knows its partner) over the hub.
     */
    private static View openById(MainActivity activity, int id) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        // A User with only the id set, so the profile must load the rest from the server.
        User user = new User();
        user.setId(id);
        ProfileFragment fragment = ProfileFragment.newInstance(user);
        // The hub is set as target fragment with request code 1.
        fragment.setTargetFragment(fragments.findFragmentByTag("PHOTOS_FRAGMENT"), 1);
        // Added over the activity's content on the back stack, so back removes it.
        fragments.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
        TestBackend.waitFor(() -> fragment.getView() != null
                && ((ViewPager) fragment.getView().findViewById(R.id.view_pager)).getAdapter() != null);
        return fragment.getView();
    }

    /**
     * A quick vertical finger move over a view.
     */
    private static void swipe(View view, float fromY, float toY) {
        // One finger gesture with a shared down time: down, four moves 10 ms apart, then up at 50
        // ms. For 600 to 100 the moves fall at y 475, 350, 225 and 100, all at the view's
        // horizontal centre.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2F;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, toY, 0));
    }

    static View openHub(MainActivity activity) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The hub counts as ready only once its card is visible, that is, a user is being offered.
        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") != null
                && fragments.findFragmentByTag("PHOTOS_FRAGMENT").getView() != null
                && fragments.findFragmentByTag("PHOTOS_FRAGMENT").getView().findViewById(R.id.card).getVisibility() == View.VISIBLE);
        return fragments.findFragmentByTag("PHOTOS_FRAGMENT").getView();
    }

    /**
     * Searches top-level fragments only; returns the first ProfileFragment or null once it is
     * gone.
     */
    static ProfileFragment profile(FragmentManager fragments) {
        for (android.support.v4.app.Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof ProfileFragment) {
                return (ProfileFragment) fragment;
            }
        }
        return null;
    }

    private static int anna() {
        return account("Anna").id;
    }

    /**
     * A seed user, by the name in seed.json.
     */
    private static BackendServer.Account account(String name) {
        synchronized (server) {
            for (BackendServer.Account account : server.accounts.values()) {
                if ((name.toLowerCase() + "@example.com").equals(account.email)) {
                    return account;
                }
            }
        }
        // Reached only when no account has that email, failing the test.
        throw new AssertionError("no seed user " + name);
    }

    /**
     * Taps an item of the latest list dialog.
     */
    static void chooseItem(int position) {
        // Expects the latest dialog to be an AlertDialog with a list; the row view is built from
        // the adapter so the click passes a real view.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position is passed both as position and as row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Depth-first search in child order; returns the first EditText, or null when the tree has
     * none.
     */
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
