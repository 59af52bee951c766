/*
 * Implements the block and abuse-report requests with Retrofit. Each method builds a call from
 * App.getApi() with the stored token, an action constant sent as a plain request body, and the
 * user id, then enqueues it. Both map the response the same way. A successful HTTP response with
 * an ok status calls onSuccess with null, and a non-ok status passes the server's code to
 * onStatusFail. An HTTP error, an empty body or a transport failure goes to onFailureError.
 * Neither method ever calls onLowBalance.
 */
package com.studio.gora.ballsy.mainscreen.common.dialog.model;

import android.support.annotation.NonNull;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.api.ApiConstants;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapper;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.PrefUtils;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MoreUserDialogModel implements MoreUserDialogContractModel {
    @Override
    public void userBlock(int userId, ModelCallback callback) {
        // RequestBody.create with a null media type sends the USER_BAN constant as a bare body,
        // and the token is read on each call rather than kept.
        App.getApi().userBlock(PrefUtils.getToken(), RequestBody.create(null, ApiConstants.USER_BAN), userId)
                .enqueue(new Callback<ResponseWrapper<Photo>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseWrapper<Photo>> call, @NonNull Response<ResponseWrapper<Photo>> response) {
                        // An HTTP error or empty body goes to onFailureError. The Photo payload is
                        // read only for status and code.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().statusIsOk())
                                callback.onSuccess(null);
                            else {
                                callback.onStatusFail(response.body().getCode());
                            }
                        } else callback.onFailureError(new HttpException(response));
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseWrapper<Photo>> call, @NonNull Throwable throwable) {
                        // Network or conversion failures arrive here instead of in onResponse, so
                        // they reach the same onFailureError path as HTTP errors.
                        callback.onFailureError(throwable);
                    }
                });
    }

    @Override
    public void abuseUser(int userId, String text, ModelCallback callback) {
        // The complaint text travels as its own bare request body next to the USER_ABUSE action
        // constant.
        App.getApi().userAbuse(PrefUtils.getToken(), RequestBody.create(null, ApiConstants.USER_ABUSE),
                RequestBody.create(null, text), userId)
                .enqueue(new Callback<ResponseWrapper<Photo>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseWrapper<Photo>> call, @NonNull Response<ResponseWrapper<Photo>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().statusIsOk())
                                callback.onSuccess(null);
                            else {
                                // Any non-ok code, whatever its value, goes to onStatusFail
                                // unchanged.
                                callback.onStatusFail(response.body().getCode());
                            }
                        } else callback.onFailureError(new HttpException(response));
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseWrapper<Photo>> call, @NonNull Throwable throwable) {
                        callback.onFailureError(throwable);
                    }
                });
    }
}
