/*
 * Implements the profile contract with asynchronous calls to the app's API, sending the saved auth
 * token plus form fields. Each response is sorted three ways. A successful HTTP reply whose
 * wrapper status is OK goes to onSuccess with the result. A successful reply with a bad status
 * goes to onStatusFail with the server code. Anything else, including a missing body, a non-2xx
 * code or a network failure, goes to onFailureError.
 */
package com.studio.gora.ballsy.mainscreen.profile.model;

import android.support.annotation.NonNull;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.api.ApiConstants;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapper;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.PrefUtils;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ProfileModel implements ProfileContractModel {

    @Override
    public void loadAccount(ModelCallback<User> callback) {
        // The operation name is sent as a request body with no media type, next to the stored
        // token; the callback runs when enqueue delivers the response.
        App.getApi().userGetInfo(PrefUtils.getToken(), RequestBody.create(null, ApiConstants.USER_GET_INFO))
                .enqueue(new Callback<ResponseWrapper<User>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseWrapper<User>> call, @NonNull Response<ResponseWrapper<User>> response) {
                        // A 2xx reply with an empty body is treated as an HTTP error, not as
                        // success, so onSuccess never gets a null wrapper.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().statusIsOk()) {
                                callback.onSuccess(response.body().getResult());
                            } else {
                                callback.onStatusFail(response.body().getCode());
                            }
                        } else callback.onFailureError(new HttpException(response));
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseWrapper<User>> call, @NonNull Throwable t) {
                        callback.onFailureError(t);
                    }
                });
    }

    @Override
    public void subscribeNotifications(String token, ModelCallback callback) {
        // Sends four parts: the stored auth token, the operation name, the push token passed in
        // and the platform constant. The raw ResponseWrapper type means onSuccess gets an untyped
        // result.
        App.getApi().userSubscribeNotification(PrefUtils.getToken(),
                RequestBody.create(null, ApiConstants.USER_SUBSCRIBE_NOTIFICATIONS),
                RequestBody.create(null, token),
                RequestBody.create(null, ApiConstants.PLATFORM)).enqueue(new Callback<ResponseWrapper>() {

            @Override
            public void onResponse(@NonNull Call<ResponseWrapper> call, @NonNull Response<ResponseWrapper> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().statusIsOk()) {
                        callback.onSuccess(response.body().getResult());
                    } else {
                        callback.onStatusFail(response.body().getCode());
                    }
                } else callback.onFailureError(new HttpException(response));
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapper> call, @NonNull Throwable t) {
                callback.onFailureError(t);
            }
        });
    }
}
