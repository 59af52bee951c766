/*
 * Receives a loaded user after the presenter has filled a missing main photo.
 */
package com.studio.gora.ballsy.mainscreen.common.userLoader.presenter;

import com.arellomobile.mvp.MvpView;
import com.studio.gora.ballsy.models.User;

public interface UserLoaderView extends MvpView {
    void onGetUser(User user);
}
