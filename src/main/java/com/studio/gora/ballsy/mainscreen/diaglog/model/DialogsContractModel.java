/*
 * The operations the dialogs view model needs from its data source: start repeated loading of
 * dialogs alone or together with requests, stop that loading, and delete one dialog, each result
 * coming back through a ModelCallback.
 */
package com.studio.gora.ballsy.mainscreen.diaglog.model;

import com.studio.gora.ballsy.models.Dialog;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

import java.util.List;

public interface DialogsContractModel {

    void loadRequestsDialogs(ModelCallback<List<Dialog>> callbackDialogs, ModelCallback<List<User>> requestsCallback);

    void stopLoadingUnreadMessages();

    void messagesDialogs(ModelCallback<List<Dialog>> callbackDialogs);

    void messagesDelDialog(Dialog dialog, ModelCallback callbackDialogs);

}
