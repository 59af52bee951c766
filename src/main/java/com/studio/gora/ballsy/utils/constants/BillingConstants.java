package com.studio.gora.ballsy.utils.constants;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Product ids of the credit packs sold in Play, smallest first. PurchaseFragment maps each id to
 * its credit count.
 */
public final class BillingConstants {

    public static final String SKU_MIN = "com.ballsy.app.min2";
    public static final String SKU_MIDDLE = "com.ballsy.app.middle2";
    public static final String SKU_MAX = "com.ballsy.app.max2";

    private static final String[] IN_APP_SKUS = {SKU_MIN, SKU_MIDDLE, SKU_MAX};

    private BillingConstants() {
    }

    /**
     * The ids for a BillingClient.SkuType. Only in-app products are sold, so any other type gets
     * an empty list.
     */
    public static List<String> getSkuList(String skuType) {
        if (BillingClient.SkuType.INAPP.equals(skuType)) {
            return Arrays.asList(IN_APP_SKUS);
        }
        return new ArrayList<>();
    }
}
