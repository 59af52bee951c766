/*
 * Checks what loading the account leaves behind after signing in and reaching the photo hub: the
 * user in UserHolder, the stored language, and the language applied to the activity's resources.
 * It also drives settings to log out. The push-token test calls ProfileModel directly instead of
 * going through the screen. Server-side effects are read from BackendServer's accounts and tokens
 * maps under its monitor. Logout removes only the token that signIn has just created, so the seed
 * users stay usable for other tests.
 */
package com.studio.gora.ballsy.mainscreen.auth;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.photos.PhotosFragment;
import com.studio.gora.ballsy.mainscreen.profile.model.ProfileModel;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.PrefUtils;
import com.studio.gora.ballsy.utils.UserHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account loaded after login (it fills UserHolder and the app's language; the push
 * subscription) and the logout from settings back to the auth screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Kept so the server's accounts and tokens can be inspected.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    /**
     * Stores a session for the seed user, launches, and returns once PHOTOS_FRAGMENT holds the
     * photo hub.
     */
    private static MainActivity openPhotoHub(String email) throws Exception {
        AppHost.signIn(email, "password");
        MainActivity activity = AppHost.launch(new Intent()).get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") instanceof PhotosFragment);
        return activity;
    }

    /**
     * Firebase's instance token needs Google Play services, which the host lacks: the presenter's
     * own failure toast is the end here.
     */
    @Test
    public void accountSetsUserLanguageAndAsksForPushToken() throws Exception {
        MainActivity activity = openPhotoHub("olga@example.com");

        assertEquals("Olga", UserHolder.getInstance().getUser().getName());
        assertEquals("ru", PrefUtils.getLanguage());
        // The language is checked on the activity's configuration too, proving it was applied to
        // the resources and not only saved.
        assertEquals("ru", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        String failure = RuntimeEnvironment.getApplication().getString(R.string.coudnt_subscribe_notifications);
        // The failure toast comes after the asynchronous token request, so this polls for it.
        TestBackend.waitFor(() -> ShadowToast.showedToast(failure));
    }

    @Test
    public void pushTokenReachesServer() {
        User olga = AppHost.signIn("olga@example.com", "password");

        TestBackend.Reply<Object> reply = new TestBackend.Reply<>();
        // The token text includes the user id, so it is distinct for each user.
        new ProfileModel().subscribeNotifications("push-token-" + olga.getId(), reply);

        // await returns on any callback, so success means neither an error nor a status failure
        // was reported.
        assertTrue(reply.await().error == null && reply.status == null);
        synchronized (server) {
            // The server keys its accounts by user id.
            assertEquals("push-token-" + olga.getId(), server.accounts.get(olga.getId()).pushToken);
            assertEquals("android", server.accounts.get(olga.getId()).pushPlatform);
        }
    }

    @Test
    public void logoutFromSettingsReturnsToAuthKeepingLanguage() throws Exception {
        MainActivity activity = openPhotoHub("ivan@example.com");
        // The token is read before logout, so the server can be checked for its removal
        // afterwards.
        String token = PrefUtils.getToken();
        FragmentManager fragments = activity.getSupportFragmentManager();

        activity.findViewById(R.id.settings_button).performClick();
        // The logout button exists only once the settings screen has been shown, which happens
        // asynchronously.
        TestBackend.waitFor(() -> activity.findViewById(R.id.logout_button) != null);
        activity.findViewById(R.id.logout_button).performClick();

        TestBackend.waitFor(() -> fragments.findFragmentByTag("AUTH_FRAGMENT") instanceof AuthFragment);
        assertFalse(PrefUtils.isAuthorized());
        // Logout clears the session but keeps the chosen language.
        assertEquals("ru", PrefUtils.getLanguage());
        synchronized (server) {
            // Logging out also removed the session token on the server.
            assertFalse(server.tokens.containsKey(token));
        }
    }
}
