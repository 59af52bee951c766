/*
 * Keeps only the product to buy, unlike Play Billing's builder, which also takes options such as
 * an old SKU to replace.
 */
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 1.x's BillingFlowParams (see BillingClient): the product to buy.
 */
public class BillingFlowParams {
    private SkuDetails skuDetails;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
