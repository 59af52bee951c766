/*
 * Asks the server to top up the signed-in user's balance by a fixed amount and turns the reply
 * into a ModelCallback call: success, a status-code failure or a transport error. The token is
 * read from PrefUtils on each call.
 */
package com.studio.gora.ballsy.mainscreen.common.balance.model;

import android.support.annotation.NonNull;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapper;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.PrefUtils;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tops the balance up through user.addBalance. The amount matches the 10 credits BalanceViewModel
 * adds locally on success.
 */
public class BalanceModel implements BalanceContractModel {

    private static final int AMOUNT = 10;

    @Override
    public void addBalance(ModelCallback callback) {
        // The description part is null, so Retrofit leaves it out of the request.
        App.getApi().userAddBalance(PrefUtils.getToken(), RequestBody.create(null, "user.addBalance"),
                AMOUNT, null).enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapper> call, @NonNull Response<ResponseWrapper> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().statusIsOk()) {
                        // The reply's result is never read, so success always carries null.
                        callback.onSuccess(null);
                    } else {
                        // Any status other than "ok" hands the server's code string on unchanged.
                        callback.onStatusFail(response.body().getCode());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapper> call, @NonNull Throwable t) {
                // Network faults and bodies Gson cannot parse arrive here, not in onResponse.
                callback.onFailureError(t);
            }
        });
    }
}
