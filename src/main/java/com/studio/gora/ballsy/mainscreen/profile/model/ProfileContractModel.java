/*
 * Contract for fetching the signed-in user's account and registering a push token, reporting
 * results through ModelCallback.
 */
package com.studio.gora.ballsy.mainscreen.profile.model;

import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

public interface ProfileContractModel {
    void loadAccount(ModelCallback<User> callback);

    void subscribeNotifications(String token, ModelCallback callback);
}
