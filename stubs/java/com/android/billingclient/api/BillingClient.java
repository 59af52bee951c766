package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Play Billing 1.x client (com.android.billingclient:billing), a service that is
 * not rebuilt here and whose 1.x API no registry serves. It connects at once, lists the requested
 * in-app products at fixed price tiers and answers every purchase flow as unpaid: the listener
 * gets USER_CANCELED and no purchase. Only tests set {@link #paid}; a flow then ends OK with a
 * purchase of the product under a fresh token, which consumeAsync consumes once. Like the real
 * client, every answer comes on the main thread.
 */
public class BillingClient {

    /**
     * Test switch, package-private so that only code in this package (the tests) sets it: while
     * true, purchase flows end paid. The app never pays.
     */
    static volatile boolean paid;

    /**
     * Price tiers of the store in micros, given to the requested products in their order: the
     * first costs 149.00, the second 499.00, the third 899.00. The store has no further products.
     */
    private static final long[] PRICE_TIERS_MICROS = {149000000L, 499000000L, 899000000L};

    /**
     * Tokens of the purchases made and not consumed yet (package-private: tests check that
     * purchases get consumed).
     */
    static final Set<String> ownedTokens = new HashSet<>();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> stateListener.onBillingSetupFinished(BillingResponse.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        List<String> skus = params.getSkusList();
        // The store sells in-app products only, no subscriptions.
        if (SkuType.INAPP.equals(params.getSkuType())) {
            for (int i = 0; i < skus.size() && i < PRICE_TIERS_MICROS.length; i++) {
                skuDetailsList.add(new SkuDetails(skus.get(i), PRICE_TIERS_MICROS[i]));
            }
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(BillingResponse.OK, skuDetailsList));
    }

    /**
     * Returns OK as the flow starts; its outcome reaches the PurchasesUpdatedListener.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            mainHandler.post(() -> listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
            return BillingResponse.OK;
        }
        String token = UUID.randomUUID().toString();
        Purchase purchase;
        try {
            purchase = new Purchase(new JSONObject()
                    .put("productId", params.getSkuDetails().getSku())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseToken", token)
                    .toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        synchronized (ownedTokens) {
            ownedTokens.add(token);
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        mainHandler.post(() -> listener.onPurchasesUpdated(BillingResponse.OK, purchases));
        return BillingResponse.OK;
    }

    /**
     * OK for a purchase not consumed yet, ITEM_NOT_OWNED for any other token.
     */
    public void consumeAsync(String purchaseToken, ConsumeResponseListener responseListener) {
        boolean owned;
        synchronized (ownedTokens) {
            owned = ownedTokens.remove(purchaseToken);
        }
        int responseCode = owned ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
        mainHandler.post(() -> responseListener.onConsumeResponse(responseCode, purchaseToken));
    }

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
