package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 1.x's BillingClientStateListener (see BillingClient): the outcome of
 * startConnection.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(int billingResponseCode);

    void onBillingServiceDisconnected();
}
