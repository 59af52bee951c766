/*
 * Supplies the generated ProfileIVew$$State, so the presenter's view state records and replays
 * onGetUser commands.
 */
package com.studio.gora.ballsy.mainscreen.profile.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ProfilePresenter$$ViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new ProfileIVew$$State();
    }
}
