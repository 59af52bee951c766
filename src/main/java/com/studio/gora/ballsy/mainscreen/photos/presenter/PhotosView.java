/*
 * View contract receiving the list of users loaded for one photos page.
 */
package com.studio.gora.ballsy.mainscreen.photos.presenter;

import com.arellomobile.mvp.MvpView;
import com.studio.gora.ballsy.models.User;

import java.util.List;

public interface PhotosView extends MvpView {

    void onLoadUsers(List<User> users);

}
