/*
 * Holds the notification dialog's events: a close signal that fires 5000 ms after init or on a
 * close click, and an open signal that fires on a notification click; the fragment observes both.
 */
package com.studio.gora.ballsy.notification.viewModel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Handler;

public class NotificationViewModel extends ViewModel {

    private MutableLiveData<Boolean> closeData = new MutableLiveData<>();
    private MutableLiveData<Boolean> notificationData = new MutableLiveData<>();
    public Handler handler = new Handler();


    public void init() {
        start();
    }

    private void start() {
        // Posts through the Handler created with the view model, so the close fires after 5
        // seconds even if nothing is clicked.
        handler.postDelayed(() -> closeData.setValue(true), 5000);
    }

    public void onCLikClose() {
        closeData.setValue(true);
    }

    public void onClickNotification() {
        notificationData.setValue(true);
    }

    public MutableLiveData<Boolean> getCloseData() {
        return closeData;
    }

    public MutableLiveData<Boolean> getNotificationData() {
        return notificationData;
    }
}
