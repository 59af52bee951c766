package com.studio.gora.ballsy.mainscreen.auth.model;

import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

/**
 * Контракт для модели авторизации
 */

public interface AuthorizationContractModel {

    /**
     * Логин для стандартной авторизации
     */
    void userLogin(User user, ModelCallback<User> callback);

}
