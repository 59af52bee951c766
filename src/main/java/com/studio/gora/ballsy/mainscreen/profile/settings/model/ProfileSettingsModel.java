/*
 * Sends the profile settings requests through the Retrofit API from App.getApi(). Each method
 * passes the token from PrefUtils and an action constant as a plain-text part, enqueues the call,
 * and maps the outcome to one of three ModelCallback paths. onSuccess is used when the body's
 * status is OK and onStatusFail with the body's code when it is not. onFailureError covers a
 * failed HTTP response, a missing body or a transport failure. No method blocks; the result
 * arrives later through the callback.
 */
package com.studio.gora.ballsy.mainscreen.profile.settings.model;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.api.ApiConstants;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapper;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.CacheUtils;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.MultipartBodyHelper;
import com.studio.gora.ballsy.utils.PrefUtils;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ProfileSettingsModel implements ProfileSettingsContractModel {

    public static final String TAG = "ProfileSettingsModel";

    /**
     * Request save info user
     */
    @Override
    public void saveUser(User user, ModelCallback callback) {
        // Each text field is wrapped in a RequestBody with a null media type; sex is passed to the
        // API method unwrapped.
        Call<ResponseWrapper<User>> userCall = App.getApi().userSetInfo(
                PrefUtils.getToken(),
                RequestBody.create(null, ApiConstants.USER_SET_INFO),
                RequestBody.create(null, user.getName()),
                RequestBody.create(null, user.getDateOfBirth()),
                user.getSex(),
                RequestBody.create(null, user.getAbout()),
                RequestBody.create(null, user.getLanguage()),
                RequestBody.create(null, user.getLocation())
        );
        // Enqueue runs the request asynchronously; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so the callback can update views.
        userCall.enqueue(new Callback<ResponseWrapper<User>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapper<User>> call, @NonNull Response<ResponseWrapper<User>> response) {
                // An unsuccessful HTTP response or a null body goes to onFailureError.
                if (response.isSuccessful() && response.body() != null) {
                    // Success carries no data here; the user in the response body is not passed
                    // on.
                    if (response.body().statusIsOk())
                        callback.onSuccess(null);
                    else
                        callback.onStatusFail(response.body().getCode());
                } else callback.onFailureError(new HttpException(response));
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapper<User>> call, @NonNull Throwable t) {
                // Reached when the request could not be made or its response could not be read,
                // for example with no network.
                callback.onFailureError(t);
            }
        });
    }

    @Override
    public void logout(ModelCallback callback) {
        // Only the token and the logout action are sent.
        Call<ResponseWrapper<User>> userCall = App.getApi().userLogout(
                PrefUtils.getToken(),
                RequestBody.create(null, ApiConstants.USER_LOGOUT)
        );
        userCall.enqueue(new Callback<ResponseWrapper<User>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapper<User>> call, @NonNull Response<ResponseWrapper<User>> response) {
                // Same branching as saveUser.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().statusIsOk())
                        callback.onSuccess(null);
                    else
                        callback.onStatusFail(response.body().getCode());
                } else callback.onFailureError(new HttpException(response));
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapper<User>> call, @NonNull Throwable t) {
                // Transport failures in logout also go to onFailureError, so callers handle them
                // like failed HTTP responses.
                callback.onFailureError(t);
            }
        });
    }

    @Override
    public void uploadPhoto(Bitmap bitmap, ModelCallback<Photo> callback) {
        // The bitmap is first written to a cache file by CacheUtils.saveBitmap, and that file
        // becomes the multipart photo part.
        Call<ResponseWrapper<Photo>> userCall = App.getApi().userUploadPhoto(
                PrefUtils.getToken(),
                RequestBody.create(null, ApiConstants.USER_UPLOAD_PHOTO),
                MultipartBodyHelper.generatePhotoFromFile(CacheUtils.saveBitmap(bitmap))
        );
        userCall.enqueue(new Callback<ResponseWrapper<Photo>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapper<Photo>> call, @NonNull Response<ResponseWrapper<Photo>> response) {
                // A non-2xx response or an empty body goes to onFailureError.
                if (response.isSuccessful() && response.body() != null) {
                    // Unlike the other methods, success hands on the Photo parsed from the
                    // response result.
                    if (response.body().statusIsOk())
                        callback.onSuccess(response.body().getResult());
                    else
                        callback.onStatusFail(response.body().getCode());
                } else callback.onFailureError(new HttpException(response));
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapper<Photo>> call, @NonNull Throwable t) {
                callback.onFailureError(t);
            }
        });
    }

    @Override
    public void delPhoto(Photo photo, ModelCallback callback) {
        // The photo is identified to the server by its id alone.
        Call<ResponseWrapper<Photo>> userCall = App.getApi().userDelPhoto(
                PrefUtils.getToken(),
                RequestBody.create(null, ApiConstants.USER_DEL_PHOTO),
                photo.getId()
        );
        userCall.enqueue(new Callback<ResponseWrapper<Photo>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapper<Photo>> call, @NonNull Response<ResponseWrapper<Photo>> response) {
                // Only a parsed body reaches onSuccess or onStatusFail; other HTTP outcomes go to
                // onFailureError.
                if (response.isSuccessful() && response.body() != null) {
                    // As with saveUser, success passes null.
                    if (response.body().statusIsOk())
                        callback.onSuccess(null);
                    else
                        callback.onStatusFail(response.body().getCode());
                } else callback.onFailureError(new HttpException(response));
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapper<Photo>> call, @NonNull Throwable t) {
                callback.onFailureError(t);
            }
        });
    }

}
