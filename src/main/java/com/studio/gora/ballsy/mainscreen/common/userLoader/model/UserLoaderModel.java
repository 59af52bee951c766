/*
 * Fetches one user profile asynchronously, sending the stored token with the user id, and reports
 * the unwrapped result through the callback. Every outcome ends in exactly one callback call,
 * either onSuccess or onFailureError.
 */
package com.studio.gora.ballsy.mainscreen.common.userLoader.model;

import android.support.annotation.NonNull;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapperProfile;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UserLoaderModel implements UserLoaderContractModel {
    @Override
    public void loadUser(int userId, final ModelCallback<User> callback) {
        App.getApi()
                .userGet(PrefUtils.getToken(), userId)
                .enqueue(new Callback<ResponseWrapperProfile<User>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseWrapperProfile<User>> call, @NonNull Response<ResponseWrapperProfile<User>> response) {
                        // Only a successful response with a body counts as success. A successful
                        // response with no body, or any error status, becomes an HttpException
                        // built from the response. Callers therefore see both cases through
                        // onFailureError.
                        if (response.isSuccessful() && response.body() != null) {
                            // The profile wrapper is unwrapped here, so the callback receives the
                            // User itself.
                            callback.onSuccess(response.body().getResult());
                        } else callback.onFailureError(new HttpException(response));
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseWrapperProfile<User>> call, @NonNull Throwable t) {
                        // Transport-level failures; HTTP errors go to onFailureError as well. This
                        // class never calls onStatusFail.
                        callback.onFailureError(t);
                    }
                });
    }
}
