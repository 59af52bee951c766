/*
 * Loads the message dialog list through a DialogsContractModel and hands it to the view state,
 * which replays it to attached views. Errors go to the shared ErrorHandler handlers.
 */
package com.studio.gora.ballsy.mainscreen.photos.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.diaglog.model.DialogsContractModel;
import com.studio.gora.ballsy.models.Dialog;
import com.studio.gora.ballsy.utils.ModelCallback;

import java.util.List;

@InjectViewState
public class DialogsPresenter extends MvpPresenter<DialogsContractPresenter> implements ErrorHandler {

    private final DialogsContractModel model;

    public DialogsPresenter(DialogsContractModel model) {
        this.model = model;
    }

    public void loadDialogs() {
        // Each call starts a new request, and the result goes to getViewState() rather than
        // straight to a view, so it is queued for views that attach later.
        model.messagesDialogs(new ModelCallback<List<Dialog>>() {

            @Override
            public void onSuccess(List<Dialog> data) {
                getViewState().onLoadDialogs(data);
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onStatusFail(String code) {
                handleStatusFail(code);
            }

            // Low balance is ignored here.
            @Override
            public void onLowBalance() {
            }
        });
    }

    /**
     * Tells the model to stop loading unread messages once the presenter is destroyed.
     */
    @Override
    public void onDestroy() {
        model.stopLoadingUnreadMessages();
    }
}
