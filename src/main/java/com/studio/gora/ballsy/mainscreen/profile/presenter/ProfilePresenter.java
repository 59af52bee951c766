/*
 * Connects the profile model to the view: it loads the account and registers the device for push
 * notifications. A loaded account has its id saved to preferences and is then sent to the view
 * state, so views that attach later still get it. Failures go to the handlers inherited from
 * ErrorHandler. An INVALID_TOKEN status also deletes the stored auth token. Subscribing first gets
 * a Firebase instance ID token and then passes it to the model.
 */
package com.studio.gora.ballsy.mainscreen.profile.presenter;

import android.util.Log;
import android.widget.Toast;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.google.firebase.iid.FirebaseInstanceId;
import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.profile.model.ProfileContractModel;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.PrefUtils;

@InjectViewState
public class ProfilePresenter extends MvpPresenter<ProfileIVew> implements ErrorHandler {

    public static final String TAG = "ProfilePresenter";

    private final ProfileContractModel model;

    public ProfilePresenter(ProfileContractModel model) {
        this.model = model;
    }

    public void loadAccount() {
        Log.d(TAG, "loadAccount");
        model.loadAccount(new ModelCallback<User>() {
            @Override
            public void onSuccess(User result) {
                // The id is saved before the view is told, so code reacting to onGetUser can
                // already read it from preferences.
                PrefUtils.saveId(result.getId());
                getViewState().onGetUser(result);
            }

            @Override
            public void onFailureError(Throwable t) {
                handleFailureError(t);
            }

            @Override
            public void onStatusFail(String code) {
                handleStatusFail(code);
                // After the usual status handling, an INVALID_TOKEN code also deletes the stored
                // token, so later requests are not sent with it; other codes leave it in place.
                if (code.equals("INVALID_TOKEN")) {
                    PrefUtils.removeToken();
                }
            }

            @Override
            public void onLowBalance() {

            }
        });
    }

    /**
     * Runs in two steps: Firebase produces the instance token asynchronously, and only a
     * completed, non-null result goes on to the server call. A failed task shows a toast, while a
     * null result is dropped silently.
     */
    public void subscribeNotifications() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {

                    if (!task.isSuccessful()) {
                        Toast.makeText(App.getContext(), R.string.coudnt_subscribe_notifications, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (task.getResult() != null) {
                        subscribeNotifications(task.getResult().getToken());
                    }

                });
    }

    /**
     * A successful subscription needs no follow-up, so only the error paths do anything here.
     */
    private void subscribeNotifications(String token) {

        model.subscribeNotifications(token, new ModelCallback() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFailureError(Throwable t) {
                handleFailureError(t);
            }

            @Override
            public void onStatusFail(String code) {
                handleStatusFail(code);
            }

            @Override
            public void onLowBalance() {

            }
        });
    }

}
