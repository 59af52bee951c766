/*
 * Drives one chat screen. init stores the model and the draft message, loads the first page, and
 * turns the send button on through an activity-scoped HideSendButtonViewModel. Sending posts the
 * outgoing message to messageData at once as undelivered, then to updateMessageData after the
 * model confirms it. Low-balance signals from loading or sending pass through one guard that
 * reports the condition once per instance and hides the send button. The other LiveData and
 * ObservableInt fields carry UI clicks and visibility, and init must run before any method that
 * touches model or message.
 */
package com.studio.gora.ballsy.mainscreen.chat.viewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.chat.model.ChatContractModel;
import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.utils.ModelCallback;

import java.util.List;

public class ChatViewModel extends ViewModel implements ErrorHandler {

    private static final int MY_PERMISSION_REQUEST_RECORD_AUDIO = 50;
    public static final String TAG = "ChatViewModel";
    /**
     * Set to true inside this class only by showLowBalanceMessage, at most once per instance.
     */
    private MutableLiveData<Boolean> lowBalanceData = new MutableLiveData<>();
    private MutableLiveData<Boolean> clickPhotoData = new MutableLiveData<>();
    private MutableLiveData<Message> messageData = new MutableLiveData<>();
    private MutableLiveData<Boolean> moreData = new MutableLiveData<>();
    private MutableLiveData<List<Message>> messagesData = new MutableLiveData<>();
    private MutableLiveData<Boolean> userProfile = new MutableLiveData<>();
    private ChatContractModel model;
    private MutableLiveData<Message> updateMessageData = new MutableLiveData<>();
    /**
     * The no-argument ObservableInt starts at 0, which equals View.VISIBLE, so the placeholder
     * shows until a load returns messages, a send succeeds, low balance is reported or
     * setPlaceHolderVisibility changes it.
     */
    private ObservableInt placeHolderVisibility = new ObservableInt();
    private ObservableInt alertMessageVisibility = new ObservableInt(View.GONE);
    /**
     * Draft message: its id is the target for loading and sending, its text is the input, and its
     * author is copied onto each outgoing message.
     */
    private Message message;
    private HideSendButtonViewModel hideSendButtonViewModel;
    /**
     * Guards showLowBalanceMessage and is never reset, so only a new instance can report low
     * balance again.
     */
    private boolean isAlreadyShows = false;

    public void init(ChatContractModel model, Message message, FragmentActivity activity) {
        // Scoped to the activity, so a single instance is shared by everything obtaining it from
        // that activity.
        hideSendButtonViewModel = ViewModelProviders.of(activity).get(HideSendButtonViewModel.class);
        this.model = model;
        this.message = message;
        loadMessages(0);
        hideSendButtonViewModel.select(true);
    }

    /**
     * offset is passed straight to the model, and init uses 0 for the first page. Each result
     * replaces messagesData, and an empty list leaves the placeholder as it was.
     */
    public void loadMessages(int offset) {
        model.messagesGet(message.getId(), offset, new ModelCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                messagesData.setValue(messages);
                if (messages.size() > 0)
                    placeHolderVisibility.set(View.GONE);
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onStatusFail(String code) {
                handleStatusFail(code);
            }

            @Override
            public void onLowBalance() {
                showLowBalanceMessage();
            }
        });
    }

    /**
     * A Bitmap `image` is sent as a photo message, and the draft stays for the send button.
     * Without an image the draft is sent as text; a blank draft returns before anything is posted.
     */
    public void onClickSend(Object image) {
        final Message newMessage = new Message();
        if (image instanceof Bitmap) {
            Photo photo = new Photo();
            photo.setBitmap((Bitmap) image);
            newMessage.setImage(photo);
        } else if (image != null || messageIsEmpty()) {
            return;
        } else {
            newMessage.setText(message.getText());
        }
        // Both branches meet here, and the outgoing copy takes the draft's author and id.
        newMessage.setAuthor(message.getAuthor());
        newMessage.setId(message.getId());
        // Seconds, not milliseconds: 1,234,567 ms becomes 1,234 after the integer division.
        newMessage.setTimestamp(System.currentTimeMillis() / 1000L);
        newMessage.setDelivered(false);
        // Posted before the request so the UI can show it at once. On success the same object is
        // posted again to updateMessageData with delivered set to true, and the message the server
        // returns is not used.
        messageData.setValue(newMessage);
        ModelCallback callback = new ModelCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                newMessage.setDelivered(true);
                updateMessageData.setValue(newMessage);
                placeHolderVisibility.set(View.GONE);
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onStatusFail(String code) {
                // Only LOW_BALANCE is acted on here, and any other code is dropped without calling
                // handleStatusFail.
                if ("LOW_BALANCE".equals(code))
                    showLowBalanceMessage();
            }

            @Override
            public void onLowBalance() {
                showLowBalanceMessage();
            }
        };
        // image is null here only on the text path, because any non-Bitmap image returned earlier.
        if (image == null) {
            model.sendMessage(newMessage.getId(), message.getText(), callback);
            // Cleared right after the text was read and handed to the model, without waiting for
            // the result.
            message.setText("");
        } else
            model.sendMessage(newMessage.getId(), (Bitmap) image, callback);
    }

    private void showLowBalanceMessage() {
        // For example, if a load and a send both report low balance, the first call posts true and
        // hides the send button, and the second finds the flag set and does nothing.
        if (!isAlreadyShows) {
            lowBalanceData.setValue(true);
            placeHolderVisibility.set(View.GONE);
            hideSendButtonViewModel.select(false);
            isAlreadyShows = true;
        }
    }

    public void onClickTakePhoto() {
        clickPhotoData.setValue(true);
    }

    private boolean messageIsEmpty() {
        // null, "" and whitespace such as "  " all count as empty, because the text is trimmed
        // before the comparison.
        return message.getText() == null || "".equals(message.getText().trim());
    }

    public MutableLiveData<Message> getMessageData() {
        return messageData;
    }

    public MutableLiveData<List<Message>> getMessagesData() {
        return messagesData;
    }

    /**
     * Fetched from the model on each call. onStop ends that loading, onStart starts it again.
     */
    public LiveData<List<Message>> getUnreadMessagesData() {
        return model.getUnreadMessagesData(message.getId());
    }

    public void onStart() {
        model.getUnreadMessagesData(message.getId());
    }

    public void onStop() {
        model.stopLoadingUnreadMessages();
    }

    public MutableLiveData<Boolean> getLowBalanceData() {
        return lowBalanceData;
    }

    public void onClickUserProfile() {
        userProfile.setValue(true);
    }

    public void onClickMore() {
        moreData.setValue(true);
    }


    public void onDetachFragment() {
        stopTimer();
    }

    public void outgoingCall() {

    }

    private void stopTimer() {

    }

    private void startTimer() {

    }

    public MutableLiveData<Boolean> getClickPhotoData() {
        return clickPhotoData;
    }

    /**
     * A null bitmap is not a Bitmap instance, so onClickSend treats it as a text send of the
     * current draft.
     */
    public void sendImage(Bitmap bitmap) {
        onClickSend(bitmap);
    }

    public MutableLiveData<Boolean> getMoreData() {
        return moreData;
    }

    public MutableLiveData<Boolean> getUserProfile() {
        return userProfile;
    }

    public ObservableInt getPlaceHolderVisibility() {
        return placeHolderVisibility;
    }

    public ObservableInt getAlertMessageVisibility() {
        return alertMessageVisibility;
    }

    public void setPlaceHolderVisibility(boolean visibility) {
        placeHolderVisibility.set(visibility ? View.VISIBLE : View.GONE);
    }

    public MutableLiveData<Message> getUpdateMessageData() {
        return updateMessageData;
    }
}
