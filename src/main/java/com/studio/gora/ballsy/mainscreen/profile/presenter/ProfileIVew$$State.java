/*
 * Stands in for ProfileIVew inside the Moxy view-state machinery. A call to onGetUser is wrapped
 * in a command and registered with the command queue, then passed on to every attached view.
 * Because the command uses AddToEndStrategy, it stays in the queue, and a view that attaches later
 * has it replayed through apply.
 */
package com.studio.gora.ballsy.mainscreen.profile.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.studio.gora.ballsy.models.User;

public class ProfileIVew$$State extends MvpViewState<ProfileIVew> implements ProfileIVew
{

    @Override
    public void onGetUser(User user)
    {
        ProfileIVew$$State.OnGetUserCommand onGetUserCommand = new ProfileIVew$$State.OnGetUserCommand(user);
        // Registering before the null or empty check means the user is still recorded when no view
        // is attached, so a view that attaches later receives it through replay.
        mViewCommands.beforeApply(onGetUserCommand);

        // With no attached views it returns before afterApply, leaving the command queued for
        // replay.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProfileIVew view : mViews) {
            view.onGetUser(user);
        }

        mViewCommands.afterApply(onGetUserCommand);
    }

    public class OnGetUserCommand extends ViewCommand<ProfileIVew>
    {
        public final User user;

        OnGetUserCommand(User user)
        {
            // The name and the AddToEndStrategy tell the queue to append this command, so each
            // delivered user stays in the history instead of replacing earlier ones.
            super("onGetUser", AddToEndStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(ProfileIVew mvpView)
        {
            mvpView.onGetUser(user);
        }
    }
}
