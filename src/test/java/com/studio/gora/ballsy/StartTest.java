package com.studio.gora.ballsy;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

import com.studio.gora.ballsy.mainscreen.auth.AuthFragment;
import com.studio.gora.ballsy.utils.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job A1: the launcher shows the splash, then the auth screen when no token is stored.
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
        FragmentManager fragments = AppHost.launch(new Intent()).get().getSupportFragmentManager();

        assertTrue(fragments.findFragmentByTag("AUTH_FRAGMENT") instanceof SplashFragment);
        ProgressBar progress = fragments.findFragmentByTag("AUTH_FRAGMENT").getView().findViewById(R.id.progress);

        TestBackend.waitFor(() -> fragments.findFragmentByTag("AUTH_FRAGMENT") instanceof AuthFragment);
        assertEquals(100, progress.getProgress());
    }
}
