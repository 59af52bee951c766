/*
 * Register screen callbacks: success with the new user id, or failure.
 */
package com.studio.gora.ballsy.mainscreen.register.presenter;

import com.arellomobile.mvp.MvpView;

public interface RegisterView extends MvpView {
    void onSuccessRegister(int userId);
    void onErrorAuth();
}
