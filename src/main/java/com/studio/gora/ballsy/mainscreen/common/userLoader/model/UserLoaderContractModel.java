/*
 * Abstracts fetching a single user by id with an asynchronous callback.
 */
package com.studio.gora.ballsy.mainscreen.common.userLoader.model;

import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

public interface UserLoaderContractModel {
    void loadUser(int userId, ModelCallback<User> userModelCallback);
}
