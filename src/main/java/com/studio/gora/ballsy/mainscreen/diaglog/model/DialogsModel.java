/*
 * Loads the dialog list, and in one mode also the incoming requests, every three seconds on a
 * single-thread scheduler, and deletes a dialog with a one-off request. Each start method stores
 * its callbacks in fields, and the Retrofit callbacks read those fields when responses arrive, so
 * a later start redirects replies still in flight. startLoadingData shuts the earlier scheduler
 * before creating a new one, and the loading goes on until stopLoadingUnreadMessages is called.
 * The scheduler thread only enqueues calls; on Android, Retrofit delivers the responses on the
 * main thread.
 */
package com.studio.gora.ballsy.mainscreen.diaglog.model;

import android.support.annotation.NonNull;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.api.ApiConstants;
import com.studio.gora.ballsy.api.wrapper.DialogsWrapper;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapper;
import com.studio.gora.ballsy.models.Dialog;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.PrefUtils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class DialogsModel implements DialogsContractModel {

    /**
     * The task the current scheduler repeats; cleared when loading stops.
     */
    private Runnable loaderTask;
    private ScheduledExecutorService scheduler;
    /**
     * Shared by every poll; replaced by each start method, so responses already in flight go to
     * the newest callback.
     */
    private ModelCallback<List<Dialog>> callbackDialogs;
    private ModelCallback<List<User>> requestsCallback;

    @Override
    public void loadRequestsDialogs(ModelCallback<List<Dialog>> callbackDialogs, ModelCallback<List<User>> requestsCallback) {
        this.callbackDialogs = callbackDialogs;
        this.requestsCallback = requestsCallback;

        // Each tick sends two independent requests, and their responses may arrive in either
        // order.
        startLoadingData(() -> {
            loadDialogs();
            loadRequests();
        });
    }

    @Override
    public void messagesDialogs(ModelCallback<List<Dialog>> callbackDialogs) {
        this.callbackDialogs = callbackDialogs;
        // Polls dialogs only; requestsCallback keeps any earlier value but this task does not use
        // it.
        startLoadingData(() -> loadDialogs());
    }

    /**
     * Runs the task at once, then every three seconds. Each call stops the scheduler of the call
     * before and builds a new one, so one poll runs at a time.
     */
    private void startLoadingData(Runnable loaderTask) {
        stopLoadingUnreadMessages();
        this.loaderTask = loaderTask;
        scheduler =
                Executors.newSingleThreadScheduledExecutor();
        // The task only enqueues calls and returns quickly, so the three seconds separate sends,
        // not replies, and a slow reply may arrive after the next send; if a run throws, the
        // executor suppresses all later runs.
        scheduler.scheduleAtFixedRate
                (this.loaderTask, 0, 3, TimeUnit.SECONDS);
    }

    private void loadDialogs() {
        // The token is read again on every poll, so a changed token is used from the next tick;
        // the body is the API constant with no media type.
        App.getApi().messagesDialogs(PrefUtils.getToken(), RequestBody.create(null, ApiConstants.MESSAGES_DIALOGS)).
                enqueue(new Callback<ResponseWrapper<DialogsWrapper>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseWrapper<DialogsWrapper>> call,
                                           @NonNull Response<ResponseWrapper<DialogsWrapper>> response) {
                        // A non-2xx status or an empty body reaches no callback here; the next
                        // poll simply tries again.
                        if (response.isSuccessful() && response.body() != null) {
                            // A 2xx reply can still carry an application-level failure, whose code
                            // goes to onStatusFail.
                            if (response.body().statusIsOk()) {
                                callbackDialogs.onSuccess(response.body().getResult().getDialogs());
                            } else {
                                callbackDialogs.onStatusFail(response.body().getCode());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseWrapper<DialogsWrapper>> call, @NonNull Throwable t) {
                        callbackDialogs.onFailureError(t);
                    }
                });
    }

    private void loadRequests() {
        App.getApi().messagesRequests(PrefUtils.getToken(), RequestBody.create(null, ApiConstants.MESSAGES_REQUESTS)).
                enqueue(new Callback<ResponseWrapper<List<User>>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseWrapper<List<User>>> call,
                                           @NonNull Response<ResponseWrapper<List<User>>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().statusIsOk()) {
                                // For requests the wrapped result is itself the user list, while
                                // dialogs come out of a DialogsWrapper.
                                requestsCallback.onSuccess(response.body().getResult());
                            } else {
                                requestsCallback.onStatusFail(response.body().getCode());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseWrapper<List<User>>> call, @NonNull Throwable t) {
                        requestsCallback.onFailureError(t);
                    }
                });
    }

    @Override
    public void stopLoadingUnreadMessages() {
        // The null check lets this run before any loading has started; the field is not cleared,
        // so a later call shuts down an already stopped executor again.
        if (scheduler != null) {
            // No new runs start after shutdown, but calls already enqueued still deliver their
            // replies to the stored callbacks.
            scheduler.shutdown();
        }
        loaderTask = null;
    }

    /**
     * A single request, not polled; on success the callback gets null. An HTTP error status or an
     * empty body goes to onFailureError.
     */
    @Override
    public void messagesDelDialog(Dialog dialog, ModelCallback callback) {
        App.getApi().messagesDelDialog(PrefUtils.getToken(),
                RequestBody.create(null, ApiConstants.MESSAGES_DEL_DIALOG),
                dialog.getId())
                .enqueue(new Callback<ResponseWrapper>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseWrapper> call, @NonNull Response<ResponseWrapper> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().statusIsOk()) {
                                // The caller already holds the dialog it asked to delete, so no
                                // result is passed back.
                                callback.onSuccess(null);
                            } else {
                                callback.onStatusFail(response.body().getCode());
                            }
                        } else callback.onFailureError(new HttpException(response));
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseWrapper> call, @NonNull Throwable t) {
                        callback.onFailureError(t);
                    }
                });
    }
}
