/*
 * Records each onLoadDialogs call as a command and forwards it to every attached view, so views
 * that attach later receive the same calls replayed.
 */
package com.studio.gora.ballsy.mainscreen.photos.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.studio.gora.ballsy.models.Dialog;

import java.util.List;

public class DialogsContractPresenter$$State extends MvpViewState<com.studio.gora.ballsy.mainscreen.photos.presenter.DialogsContractPresenter> implements com.studio.gora.ballsy.mainscreen.photos.presenter.DialogsContractPresenter {
    @Override
    public void onLoadDialogs(List<Dialog> dialogs) {
        DialogsContractPresenter$$State.OnLoadDialogsCommand onLoadDialogsCommand
                = new DialogsContractPresenter$$State.OnLoadDialogsCommand(dialogs);
        // The command is queued before the views are checked, so it is kept even when no view is
        // attached.
        mViewCommands.beforeApply(onLoadDialogsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsContractPresenter view : mViews) {
            view.onLoadDialogs(dialogs);
        }

        // afterApply runs only once the call has been delivered to the attached views.
        mViewCommands.afterApply(onLoadDialogsCommand);
    }

    public class OnLoadDialogsCommand extends ViewCommand<com.studio.gora.ballsy.mainscreen.photos.presenter.DialogsContractPresenter> {
        public final List<Dialog> dialogs;

        OnLoadDialogsCommand(List<Dialog> dialogs) {
            // AddToEndStrategy appends every call, so repeated loads are all replayed in order,
            // not just the latest.
            super("onLoadDialogs", AddToEndStrategy.class);
            this.dialogs = dialogs;
        }

        @Override
        public void apply(com.studio.gora.ballsy.mainscreen.photos.presenter.DialogsContractPresenter mvpView) {
            mvpView.onLoadDialogs(dialogs);
        }
    }
}
