package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing 1.x's PurchasesUpdatedListener (see BillingClient): the outcome of a
 * purchase flow, with no purchases unless it is OK.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
