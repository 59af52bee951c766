package com.studio.gora.ballsy.mainscreen.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.profile.settings.settings.ProfileSettingsProfileFragment;
import com.studio.gora.ballsy.mainscreen.register.model.RegisterModel;
import com.studio.gora.ballsy.models.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job A10: the own profile settings, opened from the photo hub.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    private static BackendServer server;
    private static int count;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @Test
    public void editIsSavedOnServerWhenSettingsCloseAndShownAfterReload() throws Exception {
        User user = signUp();
        MainActivity activity = AppHost.launch(new Intent()).get();
        View settings = openSettings(activity);
        ((EditText) settings.findViewById(R.id.user_name_edit_text)).setText("Vera Nova");
        ((EditText) settings.findViewById(R.id.about_edit_text)).setText("Sailing");
        ((EditText) settings.findViewById(R.id.location_edit_text)).setText("Hamburg");
        settings.findViewById(R.id.user_sex_male).performClick();

        activity.onBackPressed();
        TestBackend.waitFor(() -> "New data saved".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            BackendServer.Account account = server.accounts.get(user.getId());
            assertEquals("Vera Nova", account.name);
            assertEquals("Sailing", account.about);
            assertEquals("Hamburg", account.location);
            assertEquals(1, account.sex);
        }

        View reloaded = openSettings(AppHost.launch(new Intent()).get());
        assertEquals("Vera Nova", ((EditText) reloaded.findViewById(R.id.user_name_edit_text)).getText().toString());
        assertEquals("Sailing", ((EditText) reloaded.findViewById(R.id.about_edit_text)).getText().toString());
        assertEquals("Hamburg", ((EditText) reloaded.findViewById(R.id.location_edit_text)).getText().toString());
    }

    @Test
    public void photoFromGalleryIsUploadedAndShownThenDeleted() throws Exception {
        User user = signUp();
        MainActivity activity = AppHost.launch(new Intent()).get();
        View settings = openSettings(activity);
        RecyclerView photos = settings.findViewById(R.id.recycler_view);
        assertEquals(1, photos.getAdapter().getItemCount());

        // The header row adds a photo; the gallery answers with the picked image.
        item(photos, 0).performClick();
        ProfileTest.chooseItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, BackendServer.class.getResourceAsStream("maria.png"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        TestBackend.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        int photoId;
        synchronized (server) {
            assertEquals(1, server.accounts.get(user.getId()).photos.size());
            photoId = server.accounts.get(user.getId()).photos.get(0);
        }
        assertEquals(photoId, profileTab(activity.getSupportFragmentManager()).getArguments().<User>getParcelable("USER").getPhotos().get(0).getId());

        // A long press on the photo offers its actions; "Delete" removes it.
        item(photos, 1).findViewById(R.id.recycler_view).performLongClick();
        ProfileTest.chooseItem(1);
        TestBackend.waitFor(() -> photos.getAdapter().getItemCount() == 1);
        synchronized (server) {
            assertTrue(server.accounts.get(user.getId()).photos.isEmpty());
            assertFalse(server.photos.containsKey(photoId));
        }
    }

    /**
     * The row at an adapter position, once the list has laid it out.
     */
    static View item(RecyclerView list, int position) {
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A new account (so that edits don't touch the seed users), signed in.
     */
    static User signUp() {
        User user = new User();
        user.setName("Vera");
        user.setEmail("vera" + (++count) + "-" + System.nanoTime() + "@example.com");
        user.setPassword("secret1");
        user.setDateOfBirth("1995-05-05");
        user.setLanguage("en");
        user.setSex(2);
        TestBackend.Reply<User> reply = new TestBackend.Reply<>();
        new RegisterModel().userReg(user, reply);
        reply.await();
        return AppHost.signIn(user.getEmail(), "secret1");
    }

    /**
     * Taps the hub's settings control; returns the view of the profile tab.
     */
    static View openSettings(MainActivity activity) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        ProfileTest.openHub(activity).findViewById(R.id.settings_button).performClick();
        TestBackend.waitFor(() -> profileTab(fragments) != null && profileTab(fragments).getView() != null);
        return profileTab(fragments).getView();
    }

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
