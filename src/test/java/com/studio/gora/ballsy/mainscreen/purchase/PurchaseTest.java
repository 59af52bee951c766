package com.studio.gora.ballsy.mainscreen.purchase;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.TestBilling;
import com.studio.gora.ballsy.AppHost;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.NewAccount;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.Views;
import com.studio.gora.ballsy.models.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings' replenish opens the purchase screen, which lists the billing stand-in's
 * three packs with prices; a paid pack goes through PurchaseModel to billing.purchase and raises
 * the balance, an unpaid one does not; "Not now" closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @After
    public void unpaid() {
        TestBilling.setPaid(false);
    }

    @Test
    public void paidPackRaisesBalanceAndNotNowCloses() throws Exception {
        User me = signInNewUser();
        MainActivity activity = openPurchaseScreen();
        View screen = purchaseScreen(activity).getView();
        assertEquals("40 credits", text(screen, R.id.credits_number_second_offer));
        assertEquals("499 in all", text(screen, R.id.credits_price_all_second_offer));

        TestBilling.setPaid(true);
        screen.findViewById(R.id.second_offer).performClick();

        TestBackend.waitFor(() -> balanceOnServer(me) == 40 && TestBilling.unconsumedPurchases() == 0);
        // The settings page under the purchase screen shows the new balance.
        TestBackend.waitFor(() -> "40 credits".equals(text(activity.getWindow().getDecorView(), R.id.credits_number)));

        Views.withText(screen, activity.getString(R.string.purchase_not_now)).performClick();
        TestBackend.waitFor(() -> purchaseScreen(activity) == null);

        // A language switch rebuilds the settings page, which does not open the purchase screen
        // again.
        View credits = activity.findViewById(R.id.credits_number);
        activity.findViewById(R.id.language_ru).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.credits_number) != credits);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(purchaseScreen(activity));
    }

    /**
     * The packs in the order of BillingConstants with the stand-in's prices (a price per credit to
     * the cent), and an unpaid flow that reaches neither the server nor the shown balance.
     */
    @Test
    public void packsAreListedWithPricesAndAnUnpaidPurchaseChangesNothing() throws Exception {
        User me = signInNewUser();
        MainActivity activity = openPurchaseScreen();
        View screen = purchaseScreen(activity).getView();
        assertEquals("10 credits", text(screen, R.id.credits_number_first_offer));
        assertEquals("149 in all", text(screen, R.id.credits_price_all_first_offer));
        assertEquals("80 credits", text(screen, R.id.credits_number_third_offer));
        assertEquals("899 in all", text(screen, R.id.credits_price_all_third_offer));
        assertEquals("11.24", text(screen, R.id.credits_price_one_third_offer));

        screen.findViewById(R.id.third_offer).performClick();
        // The stand-in ends the flow unpaid: no purchase reaches the fragment, so none is sent.
        TestBackend.waitFor(() -> ShadowLog.getLogsForTag(PurchaseFragment.TAG).stream()
                .anyMatch(log -> log.msg.equals("onPurchasesUpdated: null")));

        assertEquals(0, balanceOnServer(me));
        assertEquals("0 credits", text(activity.getWindow().getDecorView(), R.id.credits_number));
        assertTrue(purchaseScreen(activity) instanceof PurchaseFragment);
    }

    private static User signInNewUser() {
        User user = NewAccount.register("Buyer");
        return AppHost.signIn(user.getEmail(), "password");
    }

    /**
     * As a user gets there: the photo hub's settings button, then replenish on the settings' profile
     * page; waits until the packs are listed.
     */
    private static MainActivity openPurchaseScreen() throws Exception {
        MainActivity activity = AppHost.launch(new Intent()).get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") != null
                && fragments.findFragmentByTag("PHOTOS_FRAGMENT").getView() != null);
        activity.findViewById(R.id.settings_button).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.replenish_button) != null);
        activity.findViewById(R.id.replenish_button).performClick();
        TestBackend.waitFor(() -> purchaseScreen(activity) != null && purchaseScreen(activity).getView() != null
                && !text(purchaseScreen(activity).getView(), R.id.credits_number_first_offer).isEmpty());
        return activity;
    }

    private static Fragment purchaseScreen(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PurchaseFragment) {
                return fragment;
            }
        }
        return null;
    }

    private static int balanceOnServer(User user) {
        synchronized (server) {
            return server.accounts.get(user.getId()).balance;
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
