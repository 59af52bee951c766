/*
 * Gives the Facebook auth presenter its view state; each call returns a new FacebookView$$State
 * that records and forwards view commands.
 */
package com.studio.gora.ballsy.mainscreen.auth.facebook.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FacebookAuthPresenter$$ViewStateProvider extends ViewStateProvider
{
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new FacebookView$$State();
    }
}
