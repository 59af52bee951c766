/*
 * Gives the authorization presenter its view state; each call returns a new
 * AuthorizationView$$State that records and forwards view commands.
 */
package com.studio.gora.ballsy.mainscreen.auth.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AuthorizationPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new AuthorizationView$$State();
  }
}
