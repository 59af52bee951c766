/*
 * Tests e-mail login on the auth screen. openAuthScreen clears stored data and launches
 * MainActivity, returning the fragment manager once the auth fragment has a view; the Facebook
 * tests reuse it. enter types the two fields and taps the auth button. One test checks that a
 * successful login saves a token and user id that the backend recognises. The other checks that
 * each refusal shows its string resource as a toast and leaves the user on the auth screen without
 * a session.
 */
package com.studio.gora.ballsy.mainscreen.auth;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.photos.PhotosFragment;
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
 * E-mail login from the auth screen, and the server's refusals shown as toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    /**
     * Launches the app without a session and waits for the auth screen.
     */
    public static FragmentManager openAuthScreen() throws Exception {
        // Clearing stored data first means no saved session can send the launch past the auth
        // screen.
        PrefUtils.deleteAllData();
        MainActivity activity = AppHost.launch(new Intent()).get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Also waits for the view, because callers call findViewById on it straight away.
        TestBackend.waitFor(() -> fragments.findFragmentByTag("AUTH_FRAGMENT") instanceof AuthFragment
                && fragments.findFragmentByTag("AUTH_FRAGMENT").getView() != null);
        return fragments;
    }

    /**
     * Does no checks itself; whatever is typed is what the app validates or sends.
     */
    static void enter(FragmentManager fragments, String email, String password) {
        View auth = fragments.findFragmentByTag("AUTH_FRAGMENT").getView();
        ((EditText) auth.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) auth.findViewById(R.id.password_edit_text)).setText(password);
        auth.findViewById(R.id.auth_button).performClick();
    }

    @Test
    public void loginSavesSessionAndOpensPhotoHub() throws Exception {
        FragmentManager fragments = openAuthScreen();

        enter(fragments, "maria@example.com", "password");

        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") instanceof PhotosFragment);
        // The user id is saved on success, and the backend account with that id must exist.
        int id = PrefUtils.getUserId();
        synchronized (server) {
            assertEquals("Maria", server.accounts.get(id).name);
            // Integer.valueOf matches the Integer the token map returns; an int here would make
            // the assertEquals overload ambiguous.
            assertEquals(Integer.valueOf(id), server.tokens.get(PrefUtils.getToken()));
        }
        assertEquals("Maria", UserHolder.getInstance().getUser().getName());
    }

    @Test
    public void refusedLoginShowsServerCodeAndStays() throws Exception {
        FragmentManager fragments = openAuthScreen();
        // Each row is email, password and expected toast text: a wrong password refused by the
        // server, then empty fields.
        String[][] cases = {
                {"maria@example.com", "wrong-password", RuntimeEnvironment.getApplication().getString(R.string.error_wrong_password_or_email)},
                {"", "", RuntimeEnvironment.getApplication().getString(R.string.error_invalid_email)},
        };
        for (String[] c : cases) {
            // Resetting first makes the wait below see only this attempt's toast.
            ShadowToast.reset();
            enter(fragments, c[0], c[1]);
            TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertTrue(fragments.findFragmentByTag("AUTH_FRAGMENT") instanceof AuthFragment);
            assertFalse(PrefUtils.isAuthorized());
        }

        // The same valid credentials, sent while the backend answers with an error, must show the
        // generic request-failure text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_there_were_difficulties_in_fulfilling_the_request),
                TestBackend.toastOnServerError(() -> enter(fragments, "maria@example.com", "password")));
    }
}
