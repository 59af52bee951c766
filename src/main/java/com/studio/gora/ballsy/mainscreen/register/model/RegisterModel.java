/*
 * Sends a registration request built from a User to the API and reports the reply through exactly
 * one ModelCallback method. Each string field goes as its own text/plain part, with null sent as
 * an empty string. The sex value is passed as a plain int. A 2xx reply whose body has an OK status
 * yields the returned User, a body with any other status yields its code, and anything else yields
 * a Throwable.
 */
package com.studio.gora.ballsy.mainscreen.register.model;

import android.support.annotation.NonNull;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.api.ApiConstants;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapper;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RegisterModel implements RegisterModelContract {


    @Override
    public void userReg(User user, ModelCallback<User> callback) {
        // The parts follow the parameter order of the userReg API method: the fixed request-type
        // constant, name, email, birthday, language, sex, password.
        App.getApi().userReg(
                RequestBody.create(MediaType.parse("text/plain"), ApiConstants.USER_REG),
                RequestBody.create(MediaType.parse("text/plain"), fieldIfNotNullOrEmptyString(user.getName())),
                RequestBody.create(MediaType.parse("text/plain"), fieldIfNotNullOrEmptyString(user.getEmail())),
                RequestBody.create(MediaType.parse("text/plain"), fieldIfNotNullOrEmptyString(user.getDateOfBirth())),
                RequestBody.create(MediaType.parse("text/plain"), fieldIfNotNullOrEmptyString(user.getLanguage())),
                user.getSex(),
                RequestBody.create(MediaType.parse("text/plain"), fieldIfNotNullOrEmptyString(user.getPassword()))
        ).enqueue(new Callback<ResponseWrapper<User>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapper<User>> call,
                                   @NonNull Response<ResponseWrapper<User>> response) {
                // A non-2xx code or an empty body is reported as an HttpException wrapping the
                // response.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().statusIsOk()) {
                        callback.onSuccess(response.body().getResult());
                    } else {
                        callback.onStatusFail(response.body().getCode());
                    }
                } else callback.onFailureError(new HttpException(response));
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapper<User>> call, @NonNull Throwable e) {
                callback.onFailureError(e);
            }
        });
    }

    /**
     * Maps null to an empty string.
     */
    private String fieldIfNotNullOrEmptyString(String item) {
        return item == null ? "" : item;
    }
}
