/*
 * Records each onGetUser call as a command and forwards it to every attached view. The command
 * passes through beforeApply first, which under AddToEndStrategy appends it to the queue, so the
 * user is kept for views that attach later. When no view is attached, the method returns before
 * afterApply.
 */
package com.studio.gora.ballsy.mainscreen.common.userLoader.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class UserLoaderView$$State extends MvpViewState<com.studio.gora.ballsy.mainscreen.common.userLoader.presenter.UserLoaderView> implements com.studio.gora.ballsy.mainscreen.common.userLoader.presenter.UserLoaderView
{
    public UserLoaderView$$State()
    {
        super();
    }

    @Override
    public void onGetUser(com.studio.gora.ballsy.models.User user)
    {
        UserLoaderView$$State.OnGetUserCommand onGetUserCommand
                = new UserLoaderView$$State.OnGetUserCommand(user);
        // Recorded before the attach check, so the call is queued even when no view is present.
        mViewCommands.beforeApply(onGetUserCommand);

        if(mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.studio.gora.ballsy.mainscreen.common.userLoader.presenter.UserLoaderView view : mViews)
        {
            view.onGetUser(user);
        }

        mViewCommands.afterApply(onGetUserCommand);
    }

    public class OnGetUserCommand extends ViewCommand<com.studio.gora.ballsy.mainscreen.common.userLoader.presenter.UserLoaderView>
    {
        public final com.studio.gora.ballsy.models.User user;

        OnGetUserCommand(com.studio.gora.ballsy.models.User user)
        {
            // AddToEndStrategy appends each call instead of replacing earlier ones, so repeated
            // loads add further entries to the queue.
            super("onGetUser", AddToEndStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(com.studio.gora.ballsy.mainscreen.common.userLoader.presenter.UserLoaderView mvpView)
        {
            // Replays the stored user onto a view, for example when it attaches after the call was
            // made.
            mvpView.onGetUser(user);
        }
    }
}
