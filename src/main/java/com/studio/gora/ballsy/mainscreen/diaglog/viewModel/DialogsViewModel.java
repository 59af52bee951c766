/*
 * Holds the dialogs screen state as LiveData: the dialog list filtered by name, the request list,
 * a close signal and the dialog just deleted. init stores the model and starts polling. onStop
 * halts the polling and onStart restarts it only after a stop, so init must run before either.
 * Each polled dialog list is filtered through filterByName before it is published, and every
 * failure goes to the ErrorHandler handlers.
 */
package com.studio.gora.ballsy.mainscreen.diaglog.viewModel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.diaglog.model.DialogsContractModel;
import com.studio.gora.ballsy.models.Dialog;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * View model класс.
 * <p>
 * Ответственность:
 * 1. Обрабатывает все запросы от Fragment.
 * 2. Обрабатывает все ответы от Model, подготавливает данные для
 * Fragment и размещает их в "Live Data" или отправляет
 * coomand для выполнения на "Fragment".
 * <p>
 * Имеет доступ к Model.
 * Не имеет доступа к Context и ни каким другим методам AndroidSDK.
 */
public class DialogsViewModel extends ViewModel implements ErrorHandler {

    public static final String TAG = "DialogsViewModel";

    // The model which this viewModel binds with.
    private DialogsContractModel model;

    /**
     * Set to true by onClickBack; the view observes it to close the screen.
     */
    private MutableLiveData<Boolean> closeData = new MutableLiveData<>();
    private MutableLiveData<List<Dialog>> dialogData = new MutableLiveData<>();
    private MutableLiveData<List<User>> requestData = new MutableLiveData<>();
    /**
     * Carries the dialog whose history was deleted, set only after the server confirms.
     */
    private MutableLiveData<Dialog> delDialogData = new MutableLiveData<>();
    /**
     * Starts empty, and every name contains the empty string, so no dialog is filtered out until
     * setName is called.
     */
    private String name = "";
    /**
     * False until onStop, which keeps onStart from starting a second poll right after init.
     */
    private boolean stopped;

    public void onClickBack() {
        closeData.setValue(true);
    }

    public void init(DialogsContractModel model) {
        this.model = model;
        loadDialogs();
    }

    private void loadDialogs() {
        model.loadRequestsDialogs(new ModelCallback<List<Dialog>>() {
            @Override
            public void onSuccess(List<Dialog> object) {
                // The name filter is applied on each poll, so a new setName value shows up from
                // the next reply, within about three seconds.
                filterByName(object);
            }

            @Override
            public void onLowBalance() {
            }

            @Override
            public void onFailureError(Throwable t) {
                handleFailureError(t);
            }

            @Override
            public void onStatusFail(String code) {
                handleStatusFail(code);
            }
        }, new ModelCallback<List<User>>() {
            @Override
            public void onSuccess(List<User> object) {
                // Requests are published as received, without the name filter.
                requestData.setValue(object);
            }

            @Override
            public void onLowBalance() {
            }

            @Override
            public void onFailureError(Throwable t) {
                handleFailureError(t);
            }

            @Override
            public void onStatusFail(String code) {
                handleStatusFail(code);
            }
        });
    }

    public MutableLiveData<Boolean> getCloseData() {
        return closeData;
    }

    public MutableLiveData<List<Dialog>> getDialogData() {
        return dialogData;
    }

    public MutableLiveData<List<User>> getRequestData() {
        return requestData;
    }

    public MutableLiveData<Dialog> getDelDialogData() {
        return delDialogData;
    }

    /**
     * Starts the polling again after onStop.
     */
    public void onStart() {
        if (stopped) {
            stopped = false;
            loadDialogs();
        }
    }

    public void onStop() {
        // model is null until init, so init must be called first.
        model.stopLoadingUnreadMessages();
        stopped = true;
    }

    public void onClickClearHistory(Dialog dialog) {
        model.messagesDelDialog(dialog, new ModelCallback() {
            @Override
            public void onSuccess(Object object) {
                // Publishes the dialog argument, since the model's success carries no data.
                delDialogData.setValue(dialog);
            }

            @Override
            public void onLowBalance() {

            }

            @Override
            public void onFailureError(Throwable t) {
                handleFailureError(t);
            }

            @Override
            public void onStatusFail(String code) {
                handleStatusFail(code);
            }
        });
    }

    /**
     * Case-insensitive substring match: with name set to "AL", "Alpha" and "Metal" are kept and
     * "Beta" is dropped. The lowercasing uses the default locale. A new list is built and
     * published on every call.
     */
    public void filterByName(List<Dialog> list) {
        List<Dialog> filterList = new ArrayList<>();
        for (Dialog obj : list) {
            if (obj.getName().toLowerCase().contains(name.toLowerCase())) {
                filterList.add(obj);
            }
        }
        // setValue must run on the main thread; this works here because Retrofit delivers its
        // callbacks there on Android.
        dialogData.setValue(filterList);
    }

    /**
     * Does not refilter the current list; the new name applies from the next poll.
     */
    public void setName(String name) {
        this.name = name;
    }
}
