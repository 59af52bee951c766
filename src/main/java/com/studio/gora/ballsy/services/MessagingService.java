/*
 * Turns incoming push messages into an in-app broadcast. When a message carries a data payload,
 * the service takes the sender id from that payload and fetches the sender's profile from the API
 * with the saved token. When that fetch succeeds, it packs the profile and any notification title
 * and body into a NotificationModel. It then broadcasts the model under
 * MainActivity.BROADCAST_ACTION, limited to this app's package. Messages without data, failed
 * requests and unsuccessful responses produce no broadcast. A separate method can build a system
 * notification that reopens MainActivity.
 */
package com.studio.gora.ballsy.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.MainActivity;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapperProfile;
import com.studio.gora.ballsy.models.NotificationModel;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.notification.NotificationDialogFragment;
import com.studio.gora.ballsy.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagingService extends FirebaseMessagingService {
    public static final String TAG = "MessagingService";
    /**
     * Data-payload key; its value is compared with MESSAGE_TYPE_REQUEST to set the request flag.
     */
    public static final String TYPE = "type";

    /**
     * Data-payload key that holds the sender's numeric user id.
     */
    public static final String SENDER_ID = "sender_id";
    public static final String MESSAGE_TYPE_MESSAGE = "message";
    public static final String MESSAGE_TYPE_REQUEST = "request";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "onMessageReceived: ");
        // Only messages with a data payload are handled; a notification-only message ends here
        // after the first log line.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "onMessageReceived: data " + remoteMessage.getData().get(SENDER_ID));
            // A data-only message has no notification part.
            if (remoteMessage.getNotification() != null) {
                Log.d(TAG, "onMessageReceived: body " + remoteMessage.getNotification().getBody());
                Log.d(TAG, "onMessageReceived: title " + remoteMessage.getNotification().getTitle());
                Log.d(TAG, "onMessageReceived: action " + remoteMessage.getNotification().getClickAction());
            }

            loadUserData(remoteMessage);
        }
    }

    private void loadUserData(RemoteMessage remoteMessage) {
        // The request runs asynchronously. A missing or non-numeric sender_id makes
        // Integer.parseInt throw NumberFormatException before the request is sent.
        App.getApi().userGet(PrefUtils.getToken(), Integer.parseInt(remoteMessage.getData().get(SENDER_ID))).enqueue(new Callback<ResponseWrapperProfile<User>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapperProfile<User>> call, @NonNull Response<ResponseWrapperProfile<User>> response) {
                // Only a successful response that has a body leads to the broadcast.
                if (response.isSuccessful() && response.body() != null) {
                    Log.d(TAG, "onResponse: " + response.body().getResult());
                    sendIntent(remoteMessage, response.body().getResult());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapperProfile<User>> call, @NonNull Throwable t) {

            }
        });
    }

    private void sendIntent(RemoteMessage remoteMessage, User user) {
        // When no main photo is set, the first entry of the photo list is copied into it, so the
        // dialog has an image to bind.
        if (user.getUserPhoto() == null && user.getPhotos() != null && user.getPhotos().size() > 0) {
            user.setUserPhoto(user.getPhotos().get(0));
        }
        NotificationModel notificationModel = new NotificationModel();
        if (remoteMessage.getNotification() != null) {
            notificationModel.setTitle(remoteMessage.getNotification().getTitle());
            notificationModel.setBody(remoteMessage.getNotification().getBody());
        }
        // True only when the type value equals MESSAGE_TYPE_REQUEST; an absent type or any other
        // value gives false.
        notificationModel.setRequest(MESSAGE_TYPE_REQUEST.equals(remoteMessage.getData().get(TYPE)));
        notificationModel.setUser(user);


        Intent intent = new Intent(MainActivity.BROADCAST_ACTION);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra(NotificationDialogFragment.NOTIFICATION, notificationModel);
        sendBroadcast(intent);
    }

    private void sendNotification(String messageBody, String messageTitle, String action, String user) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity instead of stacking a
        // new one on them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets the PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The app name serves as both the channel id and the channel name.
        String channelId = getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ballsy_logo)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null) {
            return;
        }

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change that channel's
            // importance, so repeated calls are harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);

        }

        // With the fixed id 0, each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
