/*
 * Moxy presenter that hands a User to the registration model and turns each callback outcome into
 * a command on the register view.
 */
package com.studio.gora.ballsy.mainscreen.register.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.register.model.RegisterModelContract;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

@InjectViewState
public class RegisterPresenter extends MvpPresenter<RegisterView> implements ErrorHandler{
    private static final String TAG = RegisterPresenter.class.getSimpleName();
    private final RegisterModelContract model;

    public RegisterPresenter(RegisterModelContract model) {
        this.model = model;
    }

    public void userReg(User user) {
        // getViewState returns the queuing proxy, so these commands are kept even while no view is
        // attached.
        model.userReg(user, new ModelCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Only the new user's id is passed on, taken from the User the server returned.
                getViewState().onSuccessRegister(user.getId());
            }

            @Override
            public void onFailureError(Throwable e) {
                // Both failure paths first switch the view to its error state, then pass the error
                // to the handler method from ErrorHandler.
                getViewState().onErrorAuth();
                handleFailureError(e);
            }

            @Override
            public void onStatusFail(String code) {
                getViewState().onErrorAuth();
                handleStatusFail(code);
            }

            @Override
            public void onLowBalance() {

            }
        });
    }
}
