/*
 * Robolectric tests that drive the user's own profile settings through the real screens against a
 * local backend, then check the backend's account records or the views shown. Each test signs up a
 * fresh account, launches MainActivity and reaches the settings' profile tab through openSettings.
 * That helper taps the hub's settings button and waits for a ProfileSettingsProfileFragment nested
 * in a child fragment manager. Most edits reach the server only after back is pressed, so checks
 * wait for a toast or poll the account record. Every read of server state holds the server's
 * monitor, and the helpers here are package-visible so ProfileTest reuses them.
 */
package com.studio.gora.ballsy.mainscreen.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.NewAccount;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.auth.AuthFragment;
import com.studio.gora.ballsy.mainscreen.profile.settings.settings.ProfileSettingsProfileFragment;
import com.studio.gora.ballsy.mainscreen.purchase.PurchaseFragment;
import com.studio.gora.ballsy.mainscreen.profile.settings.model.ProfileSettingsModel;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import retrofit2.HttpException;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The own profile settings, opened from the photo hub.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    /**
     * Backend shared by all tests in the class; tests lock on it before reading its accounts,
     * photos or tokens maps.
     */
    private static BackendServer server;

    /**
     * Runs once before any test, so records made by earlier tests stay; that is why every test
     * signs up its own account instead of editing a shared one.
     */
    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @Test
    public void editIsSavedOnServerWhenSettingsCloseAndShownAfterReload() throws Exception {
        // A fresh account, so the name, about, location and sex written here start from the
        // registered values and touch no other test's user.
        User user = signUp();
        MainActivity activity = AppHost.launch(new Intent()).get();
        View settings = openSettings(activity);
        ((EditText) settings.findViewById(R.id.user_name_edit_text)).setText("Vera Nova");
        ((EditText) settings.findViewById(R.id.about_edit_text)).setText("Sailing");
        ((EditText) settings.findViewById(R.id.location_edit_text)).setText("Lisbon");
        // Choosing the male option is checked below as a stored sex value of 1.
        settings.findViewById(R.id.user_sex_male).performClick();

        // Leaving the settings with back starts the save; the server record is read only once the
        // "New data saved" toast has appeared, since the request finishes asynchronously.
        activity.onBackPressed();
        TestBackend.waitFor(() -> "New data saved".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            BackendServer.Account account = server.accounts.get(user.getId());
            assertEquals("Vera Nova", account.name);
            assertEquals("Sailing", account.about);
            assertEquals("Lisbon", account.location);
            assertEquals(1, account.sex);
        }

        // A second launch with the settings reopened must show the saved values, so the fields
        // come from the stored profile and not from the first activity's views.
        View reloaded = openSettings(AppHost.launch(new Intent()).get());
        assertEquals("Vera Nova", ((EditText) reloaded.findViewById(R.id.user_name_edit_text)).getText().toString());
        assertEquals("Sailing", ((EditText) reloaded.findViewById(R.id.about_edit_text)).getText().toString());
        assertEquals("Lisbon", ((EditText) reloaded.findViewById(R.id.location_edit_text)).getText().toString());
    }

    @Test
    public void photoFromGalleryIsUploadedAndShownThenDeleted() throws Exception {
        User user = signUp();
        MainActivity activity = AppHost.launch(new Intent()).get();
        View settings = openSettings(activity);
        RecyclerView photos = settings.findViewById(R.id.recycler_view);
        // Before any upload the list holds only the header row that adds a photo, so the count is
        // 1.
        assertEquals(1, photos.getAdapter().getItemCount());

        // The header row adds a photo; the gallery answers with the picked image.
        item(photos, 0).performClick();
        // Entry 1 of the source dialog leads to a gallery pick, as the ACTION_PICK check below
        // confirms; entry 0 leads to the camera in the next test.
        ProfileTest.chooseItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Robolectric's content resolver hands back this bundled image whenever the app opens the
        // picked URI.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, BackendServer.class.getResourceAsStream("maria.png"));
        // Delivers RESULT_OK with the picked URI as data to the activity for the pending pick
        // request.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The upload is asynchronous; two rows means the header plus the one new photo.
        TestBackend.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        int photoId;
        synchronized (server) {
            assertEquals(1, server.accounts.get(user.getId()).photos.size());
            photoId = server.accounts.get(user.getId()).photos.get(0);
        }
        // The photo id in the tab's USER argument matches the server's, so the fragment's user
        // object has taken up the uploaded photo.
        assertEquals(photoId, profileTab(activity.getSupportFragmentManager()).getArguments().<User>getParcelable(ProfileSettingsProfileFragment.USER).getPhotos().get(0).getId());

        // A long press on the photo offers its actions; "Delete" removes it.
        item(photos, 1).findViewById(R.id.recycler_view).performLongClick();
        // Entry 1 of the long-press dialog is the delete action.
        ProfileTest.chooseItem(1);
        // Back to the header row alone once the delete has finished.
        TestBackend.waitFor(() -> photos.getAdapter().getItemCount() == 1);
        synchronized (server) {
            assertTrue(server.accounts.get(user.getId()).photos.isEmpty());
            // The photo is removed from the server's photo table, not just unlinked from the
            // account.
            assertFalse(server.photos.containsKey(photoId));
        }
    }

    @Test
    public void photoFromCameraIsUploadedAndACancelledPickUploadsNothing() throws Exception {
        User user = signUp();
        MainActivity activity = AppHost.launch(new Intent()).get();
        RecyclerView photos = openSettings(activity).findViewById(R.id.recycler_view);

        item(photos, 0).performClick();
        ProfileTest.chooseItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled pick with no data; the single server photo counted at the end shows it
        // uploaded nothing.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

        item(photos, 0).performClick();
        // Entry 0 of the source dialog starts the camera.
        ProfileTest.chooseItem(0);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera writes its picture to the file behind the URI the app offers (cache/images).
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The offered URI points through the app's file provider into the cache's images folder,
        // so the copy below must land in that same folder under the URI's last segment.
        assertEquals("content://com.ballsy.app.fileProvider/images/" + output.getLastPathSegment(), output.toString());
        try (InputStream in = BackendServer.class.getResourceAsStream("ivan.png")) {
            // REPLACE_EXISTING makes the copy succeed whether or not a file is already at that
            // path.
            Files.copy(in, new File(new File(activity.getCacheDir(), "images"), output.getLastPathSegment()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        // The camera result carries no data intent, so the app has to read the image from the file
        // behind EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        TestBackend.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        synchronized (server) {
            // Exactly one photo: the camera upload counts, the cancelled pick does not.
            assertEquals(1, server.accounts.get(user.getId()).photos.size());
        }
    }

    @Test
    public void languageSwitchAppliesTheLocaleAsksForRestartAndIsSaved() throws Exception {
        User user = signUp();
        MainActivity activity = AppHost.launch(new Intent()).get();
        openSettings(activity).findViewById(R.id.language_ru).performClick();

        assertEquals("Restart the app to apply the language",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The preference and the activity's locale change at once, before any restart.
        assertEquals("ru", PrefUtils.getLanguage());
        assertEquals("ru", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The language reaches the server only after leaving the settings, so the record is
        // polled, taking the lock on each check.
        activity.onBackPressed();
        TestBackend.waitFor(() -> {
            synchronized (server) {
                return "ru".equals(server.accounts.get(user.getId()).language);
            }
        });
    }

    @Test
    public void birthdayFromThePickerIsShownAndSaved() throws Exception {
        User user = signUp();
        MainActivity activity = AppHost.launch(new Intent()).get();
        TextView birthday = openSettings(activity).findViewById(R.id.birtday_edit_text);
        // A newly registered account shows its birthday as day.month.year.
        assertEquals("03.03.1994", birthday.getText().toString());

        birthday.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March: 1990, 2, 7 is shown as 07.03.1990
        // and sent as 1990-03-07.
        picker.updateDate(1990, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "07.03.1990".equals(birthday.getText().toString()));

        activity.onBackPressed();
        TestBackend.waitFor(() -> {
            synchronized (server) {
                // The server keeps the birthday as year-month-day, unlike the dotted form on
                // screen.
                return "1990-03-07".equals(server.accounts.get(user.getId()).birthday);
            }
        });
    }

    @Test
    public void anEditTheServerRefusesShowsItsErrorAndChangesNothing() throws Exception {
        User user = signUp();
        MainActivity activity = AppHost.launch(new Intent()).get();
        ((EditText) openSettings(activity).findViewById(R.id.user_name_edit_text)).setText("");

        // The empty name is rejected with an "Invalid name" toast, and the server keeps the
        // registered name "Vera".
        activity.onBackPressed();
        TestBackend.waitFor(() -> "Invalid name".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            assertEquals("Vera", server.accounts.get(user.getId()).name);
        }

        // Answered with HTTP 500, a save and a photo upload report the error.
        TestBackend.withServerError(() -> {
            TestBackend.Reply<Object> saved = new TestBackend.Reply<>();
            // The model is called directly, without the screens; each Reply collects the result of
            // its callback.
            new ProfileSettingsModel().saveUser(user, saved);
            TestBackend.Reply<Photo> uploaded = new TestBackend.Reply<>();
            new ProfileSettingsModel().uploadPhoto(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), uploaded);
            // await blocks until the callback has run; Retrofit reports a non-success status as an
            // HttpException in the error.
            assertTrue(saved.await().error instanceof HttpException);
            assertTrue(uploaded.await().error instanceof HttpException);
        });
    }

    /**
     * Logout itself is AccountTest's; "delete account" takes the same way out.
     */
    @Test
    public void deleteAccountEndsTheSessionAndOpensAuthKeepingTheLanguage() throws Exception {
        // The token is read before the deletion so the test can check afterwards that the server
        // dropped it.
        signUp();
        String token = PrefUtils.getToken();
        MainActivity activity = AppHost.launch(new Intent()).get();
        View settings = openSettings(activity);
        // Switching the language first lets the test check that leaving the account keeps it.
        settings.findViewById(R.id.language_ru).performClick();
        // The delete control lies in the profile tab's own view, reached through profileTab.
        profileTab(activity.getSupportFragmentManager()).getView().findViewById(R.id.delete_account).performClick();

        FragmentManager fragments = activity.getSupportFragmentManager();
        // Waits until the auth screen is both added and laid out.
        TestBackend.waitFor(() -> fragments.findFragmentByTag("AUTH_FRAGMENT") instanceof AuthFragment
                && fragments.findFragmentByTag("AUTH_FRAGMENT").getView() != null);
        assertFalse(PrefUtils.isAuthorized());
        assertEquals("ru", PrefUtils.getLanguage());
        synchronized (server) {
            // The old session token is no longer known to the server.
            assertFalse(server.tokens.containsKey(token));
        }
    }

    @Test
    public void feedbackReplenishAndPhotoOpenTheirScreens() throws Exception {
        signUp();
        MainActivity activity = AppHost.launch(new Intent()).get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        View settings = openSettings(activity);
        // A new account starts with no credits.
        assertEquals("0 credits", ((TextView) settings.findViewById(R.id.credits_number)).getText().toString());

        settings.findViewById(R.id.feedback).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.feedback_dialog_edit_text).isShown());
        // The feedback dialog is closed before the next actions so that it stays out of their way.
        ShadowDialog.getLatestDialog().dismiss();

        settings.findViewById(R.id.replenish_button).performClick();
        // The purchase screen is added as the topmost fragment; back removes it again.
        TestBackend.waitFor(() -> last(fragments) instanceof PurchaseFragment);
        activity.onBackPressed();
        TestBackend.waitFor(() -> !(last(fragments) instanceof PurchaseFragment));

        // The photo's actions: "Show" marks it, a tap opens it full screen.
        RecyclerView photos = settings.findViewById(R.id.recycler_view);
        item(photos, 0).performClick();
        ProfileTest.chooseItem(1);
        Uri picked = Uri.parse("content://media/external/images/media/8");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, BackendServer.class.getResourceAsStream("olga.png"));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        // Row 1 is the photo just picked; row 0 remains the header.
        View photo = item(photos, 1);
        photo.findViewById(R.id.recycler_view).performLongClick();
        // Entry 0 of the long-press dialog is the "Show" action.
        ProfileTest.chooseItem(0);
        assertTrue(photo.findViewById(R.id.avatar_image).isShown());
        photo.findViewById(R.id.recycler_view).performClick();
        // A tap on the photo adds the full-screen photo view under the tag PHOTO_VIEW_FRAGMENT.
        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTO_VIEW_FRAGMENT") != null);
    }

    private static Fragment last(FragmentManager fragments) {
        // The most recently added fragment of the manager; it throws if the manager holds none.
        return fragments.getFragments().get(fragments.getFragments().size() - 1);
    }

    /**
     * The row at an adapter position, once the list has laid it out.
     */
    static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null until the row is bound and laid out, so it
        // is polled first.
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A new account (so that edits don't touch the seed users), signed in.
     */
    static User signUp() {
        // NewAccount.register creates the account and signIn logs in with the password "password",
        // returning the signed-in user.
        return AppHost.signIn(NewAccount.register("Vera").getEmail(), "password");
    }

    /**
     * Saves a city as the user's location, as the settings do.
     */
    static void moveTo(User user, String city) {
        user.setLocation(city);
        TestBackend.Reply<Object> saved = new TestBackend.Reply<>();
        // Goes through the same model call as the settings screen, without any UI.
        new ProfileSettingsModel().saveUser(user, saved);
        // The assertion requires the awaited reply's status to be null, so any reported status
        // fails the calling test.
        assertNull(saved.await().status);
    }

    /**
     * Taps the hub's settings control; returns the view of the profile tab.
     */
    static View openSettings(MainActivity activity) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The hub's view must exist before its settings button can be found and tapped.
        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") != null
                && fragments.findFragmentByTag("PHOTOS_FRAGMENT").getView() != null);
        fragments.findFragmentByTag("PHOTOS_FRAGMENT").getView().findViewById(R.id.settings_button).performClick();
        // The profile tab is added asynchronously inside a child fragment manager, so both it and
        // its view are polled for.
        TestBackend.waitFor(() -> profileTab(fragments) != null && profileTab(fragments).getView() != null);
        return profileTab(fragments).getView();
    }

    /**
     * Searches only one level of child managers and returns the first
     * ProfileSettingsProfileFragment found, or null when none is there yet.
     */
    static ProfileSettingsProfileFragment profileTab(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment.getChildFragmentManager() != null) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (child instanceof ProfileSettingsProfileFragment) {
                        return (ProfileSettingsProfileFragment) child;
                    }
                }
            }
        }
        return null;
    }
}
