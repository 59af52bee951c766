/*
 * Asks the model for a user by id and forwards the result to attached views through the view
 * state. Before forwarding, it fills a missing main photo with the first entry of the user's photo
 * list. Failures go to the ErrorHandler methods, and low balance is ignored.
 */
package com.studio.gora.ballsy.mainscreen.common.userLoader.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.common.userLoader.model.UserLoaderContractModel;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

@InjectViewState
public class UserLoaderPresenter extends MvpPresenter<UserLoaderView> implements ErrorHandler {
    private final UserLoaderContractModel model;

    public UserLoaderPresenter(UserLoaderContractModel model) {
        this.model = model;
    }

    public void loadUser(int userId) {
        model.loadUser(userId, new ModelCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Example: a null userPhoto with photos [a, b] makes a the main photo. A null or
                // empty list leaves userPhoto null. The User object is changed in place.
                if (user.getUserPhoto() == null && user.getPhotos() != null && user.getPhotos().size() > 0)
                    user.setUserPhoto(user.getPhotos().get(0));
                // Sent through the view state rather than directly, so a view that attaches later
                // still receives the user.
                getViewState().onGetUser(user);
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onStatusFail(String statusCode) {
                handleStatusFail(statusCode);
            }

            @Override
            public void onLowBalance() {

            }
        });
    }
}
