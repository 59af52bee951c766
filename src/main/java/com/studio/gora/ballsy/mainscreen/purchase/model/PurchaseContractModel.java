/*
 * Contract for confirming a Play purchase, with results reported through ModelCallback.
 */
package com.studio.gora.ballsy.mainscreen.purchase.model;

import com.android.billingclient.api.Purchase;
import com.studio.gora.ballsy.utils.ModelCallback;

public interface PurchaseContractModel {
    void billingPurchase(Purchase purchase, ModelCallback callback);
}
