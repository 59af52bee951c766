/*
 * View contract with one callback, onLoadDialogs, which receives the loaded list of dialogs.
 */
package com.studio.gora.ballsy.mainscreen.photos.presenter;

import com.arellomobile.mvp.MvpView;
import com.studio.gora.ballsy.models.Dialog;

import java.util.List;

public interface DialogsContractPresenter extends MvpView {

    void onLoadDialogs(List<Dialog> dialogs);

}
