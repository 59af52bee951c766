/*
 * Holds the interest-sex choice for the interests settings page; it is read from preferences when
 * the model is created and written back on each change.
 */
package com.studio.gora.ballsy.mainscreen.profile.settings.interests;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableInt;
import android.widget.Toast;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.PrefUtils;

public class ProfileSettingsInterestViewModel extends ViewModel implements ErrorHandler {

    public static final String TAG = "ProfileSettings";

    public ObservableInt interestSex = new ObservableInt(PrefUtils.getSex());


    /**
     * Raises User.NEED_NEW_REQUEST and saves the value before setting the observable, so bound
     * views show the new choice once it is stored.
     */
    public void onChangeInterestSex(int sex){
        Toast.makeText(App.getContext(), R.string.settings_saved, Toast.LENGTH_SHORT).show();
        User.NEED_NEW_REQUEST = true;
        PrefUtils.saveSex(sex);
        interestSex.set(sex);
    }

}
