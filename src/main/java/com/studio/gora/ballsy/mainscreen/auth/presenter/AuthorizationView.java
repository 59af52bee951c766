/*
 * Callbacks the login presenter sends to its screen after a login attempt.
 */
package com.studio.gora.ballsy.mainscreen.auth.presenter;

import com.arellomobile.mvp.MvpView;

public interface AuthorizationView extends MvpView{

    void onSuccessAuth(String token);

    void onErrorAuth();
}
