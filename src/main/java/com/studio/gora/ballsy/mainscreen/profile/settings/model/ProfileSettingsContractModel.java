/*
 * Declares the network operations of the profile settings screen; each reports through a
 * ModelCallback, and only uploadPhoto gets a typed result, a Photo.
 */
package com.studio.gora.ballsy.mainscreen.profile.settings.model;

import android.graphics.Bitmap;

import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

public interface ProfileSettingsContractModel {

    void saveUser(User user, ModelCallback callback);
    void logout(ModelCallback callback);

    void uploadPhoto(Bitmap bitmap, ModelCallback<Photo> callback);
    void delPhoto(Photo photo, ModelCallback callback);
}
