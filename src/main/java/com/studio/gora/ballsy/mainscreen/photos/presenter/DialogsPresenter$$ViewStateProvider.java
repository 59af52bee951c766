/*
 * Supplies DialogsPresenter with a fresh DialogsContractPresenter$$State, the view state that
 * queues onLoadDialogs calls and replays them for its views.
 */
package com.studio.gora.ballsy.mainscreen.photos.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class DialogsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new com.studio.gora.ballsy.mainscreen.photos.presenter.DialogsContractPresenter$$State();
    }
}
