/*
 * Declares the photo-feed model: load a page of users, and mark one user declined or accepted,
 * each answering through a ModelCallback.
 */
package com.studio.gora.ballsy.mainscreen.photos.model;

import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

import java.util.List;

public interface PhotosContractModel {

    void loadPhotos(int page, ModelCallback<List<User>> callback);

    void declined(User user, ModelCallback callback);

    void accepted(User user, ModelCallback callback);

}
