/*
 * Drives MainActivity's connectivity handling without a real network: each step first sets the
 * active network on the shadow ConnectivityManager, then sends a CONNECTIVITY_ACTION broadcast,
 * then idles the main looper so the receiver has run before the assertions look at ShadowDialog's
 * latest dialog. goOffline and goOnline keep that order. Every test clears stored data and
 * launches through AppHost, against the backend that TestBackend.start sets up once for the class.
 */
package com.studio.gora.ballsy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.studio.gora.ballsy.utils.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The connectivity broadcast shows the no-connection dialog when the device goes offline
 * and hides it when it is back.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    /**
     * This runs before any launch so that App's onCreate finds the backend URL properties already
     * set.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Test
    public void offlineShowsNoConnectionDialogAndOnlineHidesIt() throws Exception {
        // Removes any token an earlier test stored, so this launch starts signed out.
        PrefUtils.deleteAllData();
        MainActivity activity = AppHost.launch(new Intent()).get();

        goOffline(activity, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Searches the whole dialog window for the no_connection string rather than a view id.
        assertNotNull(Views.withText(dialog.getWindow().getDecorView(), activity.getString(R.string.no_connection)));

        goOnline(activity);
        // The same Dialog object is checked, so the test passes only if the shown dialog is
        // hidden.
        assertFalse(dialog.isShowing());
    }

    /**
     * Only a broadcast that says there is no connectivity shows the dialog (one without extras or
     * without that flag changes nothing); back can't close it; the same dialog comes back.
     */
    @Test
    public void onlyNoConnectivityShowsTheDialogWhichStaysUntilOnlineAndIsReused() throws Exception {
        PrefUtils.deleteAllData();
        MainActivity activity = AppHost.launch(new Intent()).get();

        // No extras at all. This broadcast is only delivered when goOffline idles the looper on
        // the next line, together with a broadcast whose flag is false.
        setActiveNetwork(activity, null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        goOffline(activity, false);
        // Null means no dialog was created at all by either broadcast.
        assertNull(ShadowDialog.getLatestDialog());

        goOffline(activity, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        goOnline(activity);
        goOffline(activity, true);
        // assertSame shows that the second offline broadcast shows the existing dialog again
        // instead of building a new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
    }

    /**
     * Without the idle() call the broadcast would stay queued on the paused main looper, and
     * callers would assert before the receiver ran.
     */
    private static void goOffline(MainActivity activity, boolean noConnectivity) {
        setActiveNetwork(activity, null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, noConnectivity));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void goOnline(MainActivity activity) {
        // The arguments are: detailed state CONNECTED, type Wi-Fi, subtype 0, available true, and
        // state CONNECTED.
        setActiveNetwork(activity, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // This broadcast carries only the network type and no no-connectivity flag.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setActiveNetwork(MainActivity activity, NetworkInfo info) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }
}
