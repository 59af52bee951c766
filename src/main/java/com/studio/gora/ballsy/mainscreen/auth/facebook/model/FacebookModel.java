/*
 * Handles the model side of Facebook login against the app's API and Facebook. authFacebook sends
 * the Facebook token through Retrofit and reports either the server's own token or a status or
 * transport failure to a ModelCallback. loadPhotoFromFacebook asks the Graph API for the large
 * profile picture URL, loads it with Picasso and hands the decoded bitmap to its callback.
 * uploadBitmap writes a bitmap to the cache and sends it as multipart together with the stored
 * user token.
 */
package com.studio.gora.ballsy.mainscreen.auth.facebook.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.api.ApiConstants;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapper;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.CacheUtils;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.MultipartBodyHelper;
import com.studio.gora.ballsy.utils.PrefUtils;

import java.util.HashSet;
import java.util.Set;

import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FacebookModel implements FacebookContractModel {

    /**
     * Picasso holds its targets weakly, so each one is kept here until Picasso has called it.
     */
    private static final Set<Target> pendingTargets = new HashSet<>();

    @Override
    public void authFacebook(String token, final ModelCallback<String> callback) {
        // Retrofit's enqueue runs the call off the main thread and, on Android, delivers
        // onResponse or onFailure on the main thread.
        App.getApi().userLoginFacebook(token).enqueue(new Callback<ResponseWrapper<User>>() {
            @Override
            public void onResponse(Call<ResponseWrapper<User>> call, Response<ResponseWrapper<User>> response) {
                // A non-OK status passes its code to onStatusFail; an HTTP error or an empty body
                // goes to onFailureError.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().statusIsOk()) {
                        // The token passed on is the one inside the returned User, not the
                        // Facebook token that was sent.
                        callback.onSuccess(response.body().getResult().getToken());
                    } else callback.onStatusFail(response.body().getCode());
                } else callback.onFailureError(new HttpException(response));
            }

            @Override
            public void onFailure(Call<ResponseWrapper<User>> call, Throwable t) {
                // Reached for transport problems, such as no network or a response body that
                // cannot be converted.
                callback.onFailureError(t);
            }
        });
    }

    @Override
    public void loadPhotoFromFacebook(AccessToken currentAccessToken, ModelCallback<Bitmap> callback) {
        GraphRequest request = GraphRequest.newMeRequest(currentAccessToken, (object, response) -> {
            // A failed request (no connection, refused token) brings no object, only its error.
            if (response.getError() != null) {
                callback.onFailureError(response.getError().getException());
                return;
            }
            try {
                // The URL sits at picture.data.url, matching the field requested below.
                String url = object.getJSONObject("picture").getJSONObject("data").getString("url");
                loadPhotoFromUrl(url, callback);
            } catch (JSONException e) {
                // A response without this path is only printed, and in that case the callback is
                // not called.
                e.printStackTrace();
            }
        });
        Bundle parameters = new Bundle();
        // Limits the /me request to the picture field and asks for the large size.
        parameters.putString("fields", "picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void loadPhotoFromUrl(String url, ModelCallback<Bitmap> callback) {
        // Each load gets its own Target, so each callback reaches the request that started it.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The target removes itself once Picasso has called it, so the set holds only
                // loads still in flight.
                pendingTargets.remove(this);
                callback.onSuccess(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                pendingTargets.remove(this);
                callback.onFailureError(e);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Added before into() because Picasso can call the target synchronously for an image
        // already in its memory cache, and the removal would then run before the add.
        pendingTargets.add(target);
        Picasso.get().load(url).into(target);
    }

    @Override
    public void uploadBitmap(Bitmap bitmap) {
        // The bitmap is first saved to a file by CacheUtils, which is then wrapped as a multipart
        // part; the middle argument is a plain body built from USER_UPLOAD_PHOTO with no media
        // type, and the token from PrefUtils identifies the user.
        App.getApi().userUploadPhoto(PrefUtils.getToken(), RequestBody.create(null, ApiConstants.USER_UPLOAD_PHOTO), MultipartBodyHelper.generatePhotoFromFile(CacheUtils.saveBitmap(bitmap))).enqueue(new Callback<ResponseWrapper<Photo>>() {
            // The result of the upload is not passed back, so callers get no success or failure
            // signal.
            @Override
            public void onResponse(Call<ResponseWrapper<Photo>> call, Response<ResponseWrapper<Photo>> response) {

            }

            @Override
            public void onFailure(Call<ResponseWrapper<Photo>> call, Throwable t) {

            }
        });
    }
}
