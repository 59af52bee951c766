package com.android.billingclient.api;

/**
 * Test access to the billing stand-in (stubs/java): the switch that makes purchase flows end paid,
 * and the purchases made but not consumed yet. It lies in the stand-in's package, so only tests
 * reach these package-private members.
 */
public final class TestBilling {

    private TestBilling() {
    }

    public static void setPaid(boolean paid) {
        BillingClient.paid = paid;
    }

    public static int unconsumedPurchases() {
        synchronized (BillingClient.ownedTokens) {
            return BillingClient.ownedTokens.size();
        }
    }
}
