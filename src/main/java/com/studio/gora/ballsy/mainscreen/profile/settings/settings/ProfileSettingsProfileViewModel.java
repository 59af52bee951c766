/*
 * Holds the editing state for the profile settings screen and turns its actions into model calls.
 * init must run first: it stores the model and the same User instance the fragment holds, so sex,
 * birthday and language edits are written straight into that user. Model results arrive through
 * ModelCallback. Successes are published as one-shot LiveData events that the fragment observes,
 * while failures are passed to the ErrorHandler methods. A successful save clears the user's
 * updated flag and sets User.NEED_NEW_REQUEST.
 */
package com.studio.gora.ballsy.mainscreen.profile.settings.settings;

import android.app.DatePickerDialog;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.profile.settings.model.ProfileSettingsContractModel;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.PrefUtils;
import com.studio.gora.ballsy.utils.livedata.SingleLiveEvent;

import java.util.Calendar;

public class ProfileSettingsProfileViewModel extends ViewModel implements ErrorHandler {

    public static final String TAG = "ProfileSettings";

    private ProfileSettingsContractModel model;
    private User user;
    /**
     * Each stream is a SingleLiveEvent, so a value reaches observers once and is not replayed to
     * observers that attach later.
     */
    private MutableLiveData<Boolean> logoutData = new SingleLiveEvent<>();
    private MutableLiveData<Photo> photosData = new SingleLiveEvent<>();
    private MutableLiveData<Photo> photoDelData = new SingleLiveEvent<>();
    private MutableLiveData<Boolean> replenishData = new SingleLiveEvent<>();
    /**
     * Like the other streams, this is a single event. An observer attached after the fragment
     * restarts does not receive the old value and restart again.
     */
    private final SingleLiveEvent<Boolean> changeLanguageData = new SingleLiveEvent<>();

    /**
     * It is public so the layout can bind to it. init replaces the instance, so the binding must
     * be set after init.
     */
    public ObservableInt userSex = new ObservableInt();

    public void init(ProfileSettingsContractModel model, User user) {
        this.model = model;
        this.user = user;

        // The starting value is the user's current sex, so the layout shows the stored choice.
        userSex = new ObservableInt(user.getSex());
    }


    public void onClickSave() {
        model.saveUser(user, new ModelCallback() {
            @Override
            public void onSuccess(Object object) {
                // Clearing updated lets the fragment's onDetach skip a second save when nothing
                // has changed since.
                User.NEED_NEW_REQUEST = true;
                user.updated.set(false);
                Toast.makeText(App.getContext(), R.string.new_data_saved, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onStatusFail(String statusFail) {
                handleStatusFail(statusFail);
            }

            @Override
            public void onLowBalance() {

            }
        });
    }

    public void onClickReplenish() {
        replenishData.setValue(true);
    }

    public void onClickLogOut() {
        model.logout(new ModelCallback() {
            @Override
            public void onSuccess(Object object) {
                logoutData.setValue(true);
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onStatusFail(String statusFail) {
                handleStatusFail(statusFail);
            }

            @Override
            public void onLowBalance() {

            }
        });
    }

    public void onClickDeleteAccount(User user) {
        Toast.makeText(App.getContext(), "Аккаунт будет удален", Toast.LENGTH_SHORT).show();
        model.logout(new ModelCallback() {
            @Override
            public void onSuccess(Object object) {
                logoutData.setValue(true);
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onStatusFail(String statusFail) {
                handleStatusFail(statusFail);
            }

            @Override
            public void onLowBalance() {

            }
        });
    }

    public void onChangeSex(int id) {
        // Both the bound observable and the user are updated, keeping the layout and the data that
        // onClickSave sends in step.
        userSex.set(id);
        user.setSex(id);
    }

    public void onClickBirthday(View view) {
        final DatePickerDialog.OnDateSetListener datePickerListener
                = (picker, year, monthOfYear, dayOfMonth) -> {
            StringBuilder sb = new StringBuilder();
            // The picker reports months from 0, so one is added. Month 2 and day 7 are written as
            // 03 and 07, giving year-MM-dd.
            monthOfYear++;
            sb.append(year);
            sb.append("-");
            if(monthOfYear < 10) {
                sb.append("0");
            }
            sb.append(monthOfYear);
            sb.append("-");
            if(dayOfMonth < 10) {
                sb.append("0");
            }
            sb.append(dayOfMonth);
            user.setDateOfBirth(sb.toString());
        };

        // The picker opens on today's date, not on the user's stored birthday.
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog datePickerDialog
                = new DatePickerDialog(view.getContext(), datePickerListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public MutableLiveData<Boolean> getLogoutData() {
        return logoutData;
    }

    public MutableLiveData<Photo> getPhotosData() {
        return photosData;
    }

    public MutableLiveData<Photo> getPhotoDelData(){
        return photoDelData;
    }

    public MutableLiveData<Boolean> getReplenishData() {
        return replenishData;
    }

    public void uploadBitmap(Bitmap bitmap) {
        model.uploadPhoto(bitmap, new ModelCallback<Photo>() {
            @Override
            public void onSuccess(Photo object) {
                // The emitted Photo is the one the model returns, and the fragment appends it to
                // the user's list.
                photosData.setValue(object);
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onStatusFail(String statusFail) {
                handleStatusFail(statusFail);
            }

            @Override
            public void onLowBalance() {

            }
        });
    }

    public void deletePhoto(Photo photo) {
        model.delPhoto(photo, new ModelCallback() {
            @Override
            public void onSuccess(Object object) {
                // The emitted Photo is the same object that was passed in, so the fragment's list
                // removal finds it by equality.
                photoDelData.setValue(photo);
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onStatusFail(String statusFail) {
                handleStatusFail(statusFail);
            }

            @Override
            public void onLowBalance() {

            }
        });
    }

    public void onChangeLanguage(String languageCode){
        // The language is saved to preferences before the event fires, because the fragment's
        // restart reads it back from PrefUtils.
        User.NEED_NEW_REQUEST = true;
        user.setLanguage(languageCode);
        PrefUtils.saveLanguage(user.getLanguage());
        changeLanguageData.setValue(true);
    }

    public MutableLiveData<Boolean> getChangeLanguageData(){
        return changeLanguageData;
    }
}
