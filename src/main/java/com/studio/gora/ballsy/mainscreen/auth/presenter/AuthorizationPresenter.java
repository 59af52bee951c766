/*
 * Drives email and password login for an AuthorizationView. userLogin hands the user to the model.
 * On success the callback stores the returned token and id and then passes the token to the view.
 * On failure it reports the error to the view first and then to the shared error handling.
 */
package com.studio.gora.ballsy.mainscreen.auth.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.auth.model.AuthorizationContractModel;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.PrefUtils;

/**
 * Презентер авторизации
 */

@InjectViewState
public class AuthorizationPresenter extends MvpPresenter<AuthorizationView> implements ErrorHandler {

    final private AuthorizationContractModel model;

    public AuthorizationPresenter(AuthorizationContractModel model) {
        this.model = model;
    }

    public void userLogin(User user){
        model.userLogin(user, new ModelCallback<User>() {
            @Override
            public void onSuccess(User object) {
                // Both values are saved before the view hears of success, so its handler can read
                // them; a null result would throw here.
                PrefUtils.saveToken(object.getToken());
                PrefUtils.saveId(object.getId());
                getViewState().onSuccessAuth(object.getToken());
            }

            @Override
            public void onFailureError(Throwable e) {
                getViewState().onErrorAuth();
                handleFailureError(e);
            }

            @Override
            public void onStatusFail(String status) {
                getViewState().onErrorAuth();
                handleStatusFail(status);
            }

            @Override
            public void onLowBalance() {

            }
        });
    }

}
