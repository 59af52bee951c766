package com.studio.gora.ballsy.mainscreen.chat.model;

import android.arch.lifecycle.LiveData;
import android.graphics.Bitmap;

import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.utils.ModelCallback;

import java.util.List;

/**
 * Source of the chat screen data. userId is always the chat partner's id. Results arrive
 * asynchronously through a ModelCallback, except the unread messages, which are polled into a
 * LiveData until stopLoadingUnreadMessages.
 */
public interface ChatContractModel {

    void messagesGet(int userId, int offset, ModelCallback<List<Message>> callback);

    void sendMessage(int userId, String text, ModelCallback callback);

    void sendMessage(int userId, Bitmap image, ModelCallback callback);

    LiveData<List<Message>> getUnreadMessagesData(int userId);

    void stopLoadingUnreadMessages();
}
