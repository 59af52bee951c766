/*
 * View contract for the profile screen: receives the loaded user account.
 */
package com.studio.gora.ballsy.mainscreen.profile.presenter;

import com.arellomobile.mvp.MvpView;
import com.studio.gora.ballsy.models.User;

public interface ProfileIVew extends MvpView {

    void onGetUser(User user);
}
