package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 1.x's SkuDetails (see BillingClient): a product the store lists, with
 * its price in micros (1,000,000 micros = 1 unit of the currency).
 */
public class SkuDetails {
    private final String sku;
    private final long priceAmountMicros;

    SkuDetails(String sku, long priceAmountMicros) {
        this.sku = sku;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getSku() {
        return sku;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", priceAmountMicros=" + priceAmountMicros + '}';
    }
}
