/*
 * Implements the photos model over the Retrofit API from App.getApi(), and every request carries
 * the token read from PrefUtils. loadPhotos sends the saved search filters (sex, age range,
 * nearby) plus the page, then hands the decoded user list to the callback. declined and accepted
 * send the same kind of request: they differ only in the API method and in the action constant
 * sent as a plain-text body, and both report success with null data. All three run asynchronously
 * through enqueue, so each method returns at once and its callback fires later.
 */
package com.studio.gora.ballsy.mainscreen.photos.model;

import android.support.annotation.NonNull;
import android.util.Log;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.api.ApiConstants;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapper;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapperUsers;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.PrefUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PhotosModel implements PhotosContractModel {

    public PhotosModel() {
    }

    @Override
    public void loadPhotos(int page, final ModelCallback<List<User>> callback) {
        // Filters are read from preferences at call time, so a change in settings applies to the
        // next page request.
        Call<ResponseWrapperUsers> call = App.getApi().searchGetV2(
                PrefUtils.getToken(),
                PrefUtils.getSex(),
                PrefUtils.getMinAge(),
                PrefUtils.getMaxAge(),
                PrefUtils.getNearBy(),
                page, null);

        call.enqueue(new Callback<ResponseWrapperUsers>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapperUsers> call, @NonNull Response<ResponseWrapperUsers> response) {
                // Only a successful HTTP status with a non-null body reaches onSuccess; any other
                // response goes to onFailureError.
                if (response.isSuccessful() && response.body() != null) {
                    // Logs the number of users received under the http tag before passing the same
                    // list on.
                    Log.d("http", "----> " + response.body().getUsers().size());
                    callback.onSuccess(response.body().getUsers());
                } else callback.onFailureError(new HttpException(response));
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapperUsers> call, @NonNull Throwable t) {
                callback.onFailureError(t);
            }
        });
    }

    @Override
    public void declined(User user, final ModelCallback callback) {
        // The action constant is wrapped as a text/plain RequestBody, and the target is identified
        // only by user.getId().
        Call<ResponseWrapper> call = App.getApi().searchSetDeclined(
                PrefUtils.getToken(),
                RequestBody.create(MediaType.parse("text/plain"), ApiConstants.SEARCH_DECLINED),
                user.getId());

        call.enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapper> call, @NonNull Response<ResponseWrapper> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A 2xx response can still carry a failed status in its body; that case goes
                    // to onStatusFail with the server's code, while onFailureError is kept for
                    // HTTP errors and transport failures.
                    if (response.body().statusIsOk()) {
                        // Nothing is returned for this action, so onSuccess receives null.
                        callback.onSuccess(null);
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

    @Override
    public void accepted(User user, final ModelCallback callback) {
        Call<ResponseWrapper> call = App.getApi().searchSetAccepted(
                PrefUtils.getToken(),
                RequestBody.create(MediaType.parse("text/plain"), ApiConstants.SEARCH_ACCEPTED),
                user.getId());

        call.enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapper> call, @NonNull Response<ResponseWrapper> response) {
                // Same three-way outcome as declined: an ok status gives onSuccess(null), a failed
                // status gives onStatusFail(code), and a non-2xx response or empty body gives
                // onFailureError.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().statusIsOk()) {
                        callback.onSuccess(null);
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
