/*
 * Gives Moxy the view state for RegisterPresenter; each call returns a fresh RegisterView$$State
 * that queues and replays view commands.
 */
package com.studio.gora.ballsy.mainscreen.register.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RegisterPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegisterView$$State();
    }
}
