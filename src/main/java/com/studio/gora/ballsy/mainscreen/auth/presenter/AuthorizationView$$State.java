/*
 * Queues and forwards the authorization view calls: each call becomes a command recorded in the
 * queue and then applied to every attached view. With AddToEndStrategy every call is appended, so
 * a view that attaches later gets all past commands in order.
 */
package com.studio.gora.ballsy.mainscreen.auth.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class AuthorizationView$$State extends MvpViewState<AuthorizationView> implements AuthorizationView {

  @Override
  public void onSuccessAuth(String token) {
    OnSuccessAuthCommand onSuccessAuthCommand = new OnSuccessAuthCommand(token);
    // The command is recorded first, so the token is kept for replay even if no view is attached
    // yet.
    mViewCommands.beforeApply(onSuccessAuthCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(AuthorizationView view : mViews) {
      view.onSuccessAuth(token);
    }

    mViewCommands.afterApply(onSuccessAuthCommand);
  }

  @Override
  public void onErrorAuth() {
    OnErrorAuthCommand onErrorAuthCommand = new OnErrorAuthCommand();
    mViewCommands.beforeApply(onErrorAuthCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(AuthorizationView view : mViews) {
      view.onErrorAuth();
    }

    mViewCommands.afterApply(onErrorAuthCommand);
  }

  public class OnSuccessAuthCommand extends ViewCommand<AuthorizationView> {
    /**
     * Holds the token so a later replay passes the same value the presenter sent.
     */
    public final String token;

    OnSuccessAuthCommand(String token) {
      super("onSuccessAuth", AddToEndStrategy.class);
      this.token = token;
    }

    @Override
    public void apply(AuthorizationView mvpView) {
      mvpView.onSuccessAuth(token);
    }
  }

  public class OnErrorAuthCommand extends ViewCommand<AuthorizationView> {
    OnErrorAuthCommand() {
      super("onErrorAuth", AddToEndStrategy.class);
    }

    @Override
    public void apply(AuthorizationView mvpView) {
      mvpView.onErrorAuth();
    }
  }
}
