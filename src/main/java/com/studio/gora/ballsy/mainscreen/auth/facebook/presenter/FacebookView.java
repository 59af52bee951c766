/*
 * Callbacks the Facebook presenter sends to its screen after sign-in.
 */
package com.studio.gora.ballsy.mainscreen.auth.facebook.presenter;

import com.arellomobile.mvp.MvpView;

public interface FacebookView extends MvpView{

    void onSuccessAuthorization();

    void onErrorAuth();
}
