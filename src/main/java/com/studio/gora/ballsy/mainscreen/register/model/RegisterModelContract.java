/*
 * Registration call the presenter depends on; the outcome arrives through a ModelCallback.
 */
package com.studio.gora.ballsy.mainscreen.register.model;

import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

public interface RegisterModelContract {
    void userReg(User user, ModelCallback<User> callback);
}
