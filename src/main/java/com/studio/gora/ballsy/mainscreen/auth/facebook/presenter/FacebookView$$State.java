/*
 * Stands between the Facebook presenter and its views: each view call becomes a command that is
 * queued and then forwarded to every attached view. Both commands use AddToEndStrategy, so each
 * call is appended to the queue and replayed in order to views that attach later.
 */
package com.studio.gora.ballsy.mainscreen.auth.facebook.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class FacebookView$$State extends MvpViewState<FacebookView> implements FacebookView
{
    /**
     * Replays onSuccessAuthorization on a view that attaches after the call was queued.
     */
    public class OnSuccessAuthorizationCommand extends ViewCommand<FacebookView>
    {
        OnSuccessAuthorizationCommand()
        {
            super("onSuccessAuthorization", AddToEndStrategy.class);
        }

        public void apply(FacebookView view)
        {
            view.onSuccessAuthorization();
        }
    }


    public class OnErrorAuthCommand extends ViewCommand<FacebookView>
    {
        OnErrorAuthCommand()
        {
            super("onErrorAuth", AddToEndStrategy.class);
        }

        public void apply(FacebookView view)
        {
            view.onErrorAuth();
        }
    }


    public void onSuccessAuthorization()
    {
        OnSuccessAuthorizationCommand onSuccessAuthorizationCommand = new OnSuccessAuthorizationCommand();
        // The command is queued before the view check, so it is kept even when no view is attached
        // and is replayed later.
        this.mViewCommands.beforeApply(onSuccessAuthorizationCommand);

        if ((this.mViews == null) || (this.mViews.isEmpty())) {
            return;
        }
        for (FacebookView view : this.mViews) {
            view.onSuccessAuthorization();
        }
        // This step is skipped by the early return above, since no view received the call.
        this.mViewCommands.afterApply(onSuccessAuthorizationCommand);
    }

    public void onErrorAuth()
    {
        OnErrorAuthCommand onErrorAuthCommand = new OnErrorAuthCommand();
        this.mViewCommands.beforeApply(onErrorAuthCommand);

        if ((this.mViews == null) || (this.mViews.isEmpty())) {
            return;
        }
        for (FacebookView view : this.mViews) {
            view.onErrorAuth();
        }
        this.mViewCommands.afterApply(onErrorAuthCommand);
    }
}
