package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing 1.x's SkuDetailsResponseListener (see BillingClient).
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
