/*
 * Operations the Facebook presenter needs from its model: server login with a Facebook token,
 * fetching the profile picture as a Bitmap, and uploading a bitmap.
 */
package com.studio.gora.ballsy.mainscreen.auth.facebook.model;

import android.graphics.Bitmap;

import com.facebook.AccessToken;
import com.studio.gora.ballsy.utils.ModelCallback;

public interface FacebookContractModel {

    void authFacebook(String token, ModelCallback<String> modelCallback);

    void loadPhotoFromFacebook(AccessToken accessToken, ModelCallback<Bitmap> callback);

    void uploadBitmap(Bitmap bitmap);
}
