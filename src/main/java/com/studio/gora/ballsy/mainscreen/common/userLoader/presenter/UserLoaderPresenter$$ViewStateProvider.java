/*
 * Supplies the MVP framework with a new UserLoaderView$$State whenever a presenter of this type
 * needs its view state.
 */
package com.studio.gora.ballsy.mainscreen.common.userLoader.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class UserLoaderPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UserLoaderView$$State();
    }
}
