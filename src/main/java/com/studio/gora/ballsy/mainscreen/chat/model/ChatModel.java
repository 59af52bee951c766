package com.studio.gora.ballsy.mainscreen.chat.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.api.ApiConstants;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapper;
import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.utils.CacheUtils;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.MultipartBodyHelper;
import com.studio.gora.ballsy.utils.PrefUtils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit implementation. History is read page by page with messages.get; while the screen is
 * shown, the partner's unread messages are polled every three seconds, as DialogsModel polls the
 * dialogs. Sends go to api/v2/user/message. A send the balance can't pay for is answered with
 * HTTP 402 (reported through onLowBalance) or with the status code LOW_BALANCE (reported through
 * onStatusFail, like any other code).
 */
public class ChatModel implements ChatContractModel {

    public static final String TAG = "ChatModel";
    /**
     * Messages per page; the caller passes the number it already holds as the next offset.
     */
    private static final int LIMIT = 20;

    private ScheduledExecutorService scheduler;
    private final MutableLiveData<List<Message>> unreadMessagesData = new MutableLiveData<>();

    /**
     * One page of the conversation, newest message first.
     */
    @Override
    public void messagesGet(int userId, int offset, ModelCallback<List<Message>> callback) {
        App.getApi().messagesGet(PrefUtils.getToken(),
                RequestBody.create(null, ApiConstants.MESSAGES_GET),
                userId,
                offset,
                LIMIT,
                false)
                .enqueue(new MessageCallback<>(callback));
    }

    @Override
    public void sendMessage(int userId, String text, ModelCallback callback) {
        App.getApi().messagesSend(PrefUtils.getToken(),
                userId,
                RequestBody.create(MediaType.parse("text/plain"), text),
                null)
                .enqueue(new MessageCallback<>(callback));
    }

    /**
     * The bitmap is written to a cache file on the calling thread and sent as the "image" part,
     * with no text.
     */
    @Override
    public void sendMessage(int userId, Bitmap image, ModelCallback callback) {
        App.getApi().messagesSend(PrefUtils.getToken(),
                userId,
                null,
                MultipartBodyHelper.generateImageFromFile(CacheUtils.saveBitmap(image)))
                .enqueue(new MessageCallback<>(callback));
    }

    /**
     * Polls every three seconds, the first time three seconds from now: the first page, asked
     * for at the same time, holds the messages unread so far, and a poll answered before it would
     * show them twice. Only a non-empty list of new messages is published, so the screen is not
     * scrolled by empty answers. A call while polling runs starts no second poll; one after
     * stopLoadingUnreadMessages starts it again.
     */
    @Override
    public LiveData<List<Message>> getUnreadMessagesData(int userId) {
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(() -> loadUnreadMessages(userId), 3, 3, TimeUnit.SECONDS);
        }
        return unreadMessagesData;
    }

    private void loadUnreadMessages(int userId) {
        App.getApi().messagesGet(PrefUtils.getToken(),
                RequestBody.create(null, ApiConstants.MESSAGES_GET),
                userId,
                0,
                LIMIT,
                true)
                .enqueue(new Callback<ResponseWrapper<List<Message>>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseWrapper<List<Message>>> call,
                                           @NonNull Response<ResponseWrapper<List<Message>>> response) {
                        // Errors are not shown: the next tick simply asks again.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().statusIsOk()
                                && response.body().getResult() != null
                                && response.body().getResult().size() > 0) {
                            unreadMessagesData.setValue(response.body().getResult());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseWrapper<List<Message>>> call, @NonNull Throwable t) {
                    }
                });
    }

    /**
     * Stops further ticks; a request already sent may still publish its answer.
     */
    @Override
    public void stopLoadingUnreadMessages() {
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }

    /**
     * Routes a reply: HTTP 402 to onLowBalance, an "ok" status to onSuccess with the result, any
     * other status to onStatusFail, other HTTP errors and empty bodies to onFailureError.
     */
    private static class MessageCallback<T> implements Callback<ResponseWrapper<T>> {

        private final ModelCallback<T> callback;

        MessageCallback(ModelCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(@NonNull Call<ResponseWrapper<T>> call, @NonNull Response<ResponseWrapper<T>> response) {
            if (response.code() == ApiConstants.ERROR_PAYMENT_REQUIRED) {
                callback.onLowBalance();
            } else if (response.isSuccessful() && response.body() != null) {
                if (response.body().statusIsOk()) {
                    callback.onSuccess(response.body().getResult());
                } else {
                    callback.onStatusFail(response.body().getCode());
                }
            } else callback.onFailureError(new HttpException(response));
        }

        @Override
        public void onFailure(@NonNull Call<ResponseWrapper<T>> call, @NonNull Throwable t) {
            callback.onFailureError(t);
        }
    }
}
