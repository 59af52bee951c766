/*
 * Stands in for the register view: each view call is wrapped as a command, recorded in the command
 * queue, then forwarded to every attached view. Both commands use AddToEndStrategy, so they pile
 * up in call order and are replayed to a view that attaches later.
 */
package com.studio.gora.ballsy.mainscreen.register.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class RegisterView$$State extends MvpViewState<RegisterView> implements RegisterView {
    @Override
    public void onSuccessRegister(int userId) {
        OnSuccessRegisterCommand onSuccessRegisterCommand = new OnSuccessRegisterCommand(userId);
        mViewCommands.beforeApply(onSuccessRegisterCommand);

        // With no view attached, the method returns after queuing, and the command reaches the
        // view on attach; afterApply runs only when views were present.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(RegisterView view : mViews) {
            view.onSuccessRegister(userId);
        }

        mViewCommands.afterApply(onSuccessRegisterCommand);
    }

    @Override
    public void onErrorAuth() {
        OnErrorAuthCommand onErrorAuthCommand = new OnErrorAuthCommand();
        mViewCommands.beforeApply(onErrorAuthCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(RegisterView view : mViews) {
            view.onErrorAuth();
        }

        mViewCommands.afterApply(onErrorAuthCommand);
    }

    /**
     * Holds the user id so a replay delivers the same value: id 42 recorded now reaches a later
     * view as onSuccessRegister(42).
     */
    public class OnSuccessRegisterCommand extends ViewCommand<RegisterView> {
        public final int userId;

        OnSuccessRegisterCommand(int userId) {
            super("onSuccessRegister", AddToEndStrategy.class);
            this.userId = userId;
        }

        @Override
        public void apply(RegisterView mvpView) {
            mvpView.onSuccessRegister(userId);
        }
    }

    public class OnErrorAuthCommand extends ViewCommand<RegisterView> {
        OnErrorAuthCommand() {
            super("onErrorAuth", AddToEndStrategy.class);
        }

        @Override
        public void apply(RegisterView mvpView) {
            mvpView.onErrorAuth();
        }
    }
}
