/*
 * Performs the standard email and password login against the API and turns the outcome into
 * ModelCallback calls. The request is sent asynchronously as three plain-text multipart parts, and
 * the Retrofit callback sorts the reply into success, a server status failure or a transport
 * error.
 */
package com.studio.gora.ballsy.mainscreen.auth.model;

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

public class AuthorizationModel implements AuthorizationContractModel{

    @Override
    public void userLogin(User user, final ModelCallback<User> callback) {
        // user must not be null; a null email or password is sent as an empty part instead of
        // failing.
        App.getApi().userLogin(RequestBody.create(MediaType.parse("text/plain"), ApiConstants.USER_LOGIN),
                RequestBody.create(MediaType.parse("text/plain"), fieldIfNotNullOrEmptyString(user.getEmail())),
                RequestBody.create(MediaType.parse("text/plain"), fieldIfNotNullOrEmptyString(user.getPassword()))).enqueue(new Callback<ResponseWrapper<User>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapper<User>> call, @NonNull Response<ResponseWrapper<User>> response) {
                // A 2xx reply with a body counts as delivered; the wrapper's statusIsOk then
                // chooses between the result and onStatusFail with its code, and any other reply
                // becomes an HttpException.
                if(response.isSuccessful() && response.body() != null){
                    if(response.body().statusIsOk()){
                        callback.onSuccess(response.body().getResult());
                    }else {
                        callback.onStatusFail(response.body().getCode());
                    }
                } else callback.onFailureError(new HttpException(response));
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapper<User>> call, @NonNull Throwable t) {
                // Network and conversion failures arrive here and are passed on unchanged.
                callback.onFailureError(t);
            }
        });
    }

    private String fieldIfNotNullOrEmptyString(String field){
        return (field == null) ? "" : field;
    }
}
