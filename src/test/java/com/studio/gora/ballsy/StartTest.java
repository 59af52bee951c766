package com.studio.gora.ballsy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

import com.studio.gora.ballsy.mainscreen.auth.AuthFragment;
import com.studio.gora.ballsy.mainscreen.photos.PhotosFragment;
import com.studio.gora.ballsy.utils.PrefUtils;
import com.studio.gora.ballsy.utils.UserHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The launcher shows the splash, then the auth screen when no token is stored, else
 * the account is loaded and the photo hub opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Test
    public void splashThenAuthScreenWithoutToken() throws Exception {
        PrefUtils.deleteAllData();
        // The splash shows its progress for about a second once its view exists (in onStart).
        ActivityController<MainActivity> launch = AppHost.build(new Intent()).create().start();
        FragmentManager fragments = launch.get().getSupportFragmentManager();

        assertTrue(fragments.findFragmentByTag("AUTH_FRAGMENT") instanceof SplashFragment);
        ProgressBar progress = fragments.findFragmentByTag("AUTH_FRAGMENT").getView().findViewById(R.id.progress);
        launch.postCreate(null).resume().visible();

        TestBackend.waitFor(() -> fragments.findFragmentByTag("AUTH_FRAGMENT") instanceof AuthFragment);
        assertEquals(100, progress.getProgress());
    }

    /**
     * Home pressed during the splash: it ends while the app is stopped, and the sign-in screen
     * shows when the user comes back.
     */
    @Test
    public void splashEndingAfterHomeShowsAuthScreenOnReturn() throws Exception {
        PrefUtils.deleteAllData();
        ActivityController<MainActivity> launch = AppHost.launch(new Intent());
        FragmentManager fragments = launch.get().getSupportFragmentManager();
        launch.pause().stop();

        TestBackend.waitFor(() -> fragments.findFragmentByTag("AUTH_FRAGMENT") instanceof AuthFragment);
        launch.start().resume();
        assertTrue(fragments.findFragmentByTag("AUTH_FRAGMENT").isResumed());
    }

    /**
     * The screen turns during the splash: the splash of the turned-away activity starts nothing,
     * so the photo hub opens once.
     */
    @Test
    public void rotationDuringSplashOpensPhotoHubOnce() throws Exception {
        AppHost.signIn("anna@example.com", "password");
        ActivityController<MainActivity> launch = AppHost.launch(new Intent()).recreate();
        FragmentManager fragments = launch.get().getSupportFragmentManager();
        int[] hubs = {0};
        fragments.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
                hubs[0] += fragment instanceof PhotosFragment ? 1 : 0;
            }
        }, false);

        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") instanceof PhotosFragment);
        long settled = System.currentTimeMillis() + 1000;
        TestBackend.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, hubs[0]);
    }

    @Test
    public void storedSessionLoadsAccountAndOpensPhotoHub() throws Exception {
        AppHost.signIn("anna@example.com", "password");
        FragmentManager fragments = AppHost.launch(new Intent()).get().getSupportFragmentManager();

        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") instanceof PhotosFragment);
        assertEquals("Anna", UserHolder.getInstance().getUser().getName());

        // The account load answered with HTTP 500 shows the general error.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_there_were_difficulties_in_fulfilling_the_request),
                TestBackend.toastOnServerError(() -> AppHost.launch(new Intent())));
    }
}
