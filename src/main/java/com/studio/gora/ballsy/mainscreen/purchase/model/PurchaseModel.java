/*
 * Sends a completed Play purchase to the app's API with the stored session token and relays the
 * outcome to the caller's ModelCallback.
 */
package com.studio.gora.ballsy.mainscreen.purchase.model;

import android.support.annotation.NonNull;
import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapper;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.PrefUtils;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseModel implements PurchaseContractModel {


    @Override
    public void billingPurchase(Purchase purchase, ModelCallback callback) {
        String token = PrefUtils.getToken();
        // Each form part is a plain body with no media type: the method name, the provider and the
        // Base64 purchase JSON.
        RequestBody method = RequestBody.create(null, "billing.purchase");
        RequestBody provider = RequestBody.create(null, "google_play");
        // The purchase's original JSON is Base64 encoded before upload.
        RequestBody purchaseJson = RequestBody.create(null, convertToBase64(purchase.getOriginalJson()));
        App.getApi().billingPurchase(token, method, provider, purchaseJson).enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapper> call, @NonNull Response<ResponseWrapper> response) {
                // An HTTP error or an empty body ends here without calling any callback method, so
                // the caller is not notified.
                if (response.isSuccessful() && response.body() != null) {
                    // A body whose status is not OK goes on with its code through onStatusFail,
                    // while network or conversion failures go to onFailureError.
                    if (response.body().statusIsOk()) {
                        callback.onSuccess(null);
                    } else {
                        callback.onStatusFail(response.body().getCode());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapper> call, @NonNull Throwable t) {
                callback.onFailureError(t);
            }
        });
    }

    private String convertToBase64(String json) {
        // Converts the string to bytes with the platform default charset and uses Base64.DEFAULT,
        // which wraps long output with line breaks.
        return Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
    }

}
