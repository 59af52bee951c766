/*
 * Builds the interest settings page: an age-range slider, a nearby switch and the sex choice held
 * by ProfileSettingsInterestViewModel. Every control is first set from PrefUtils, and each user
 * change is written back to PrefUtils at once rather than on a save action. onCreateView inflates
 * the binding and then runs the three init steps, which all read that binding.
 */
package com.studio.gora.ballsy.mainscreen.profile.settings.interests;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.Toast;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentProfileSettingsInterestsBinding;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.PrefUtils;

import io.apptik.widget.MultiSlider;

public class ProfileSettingsInterestsFragment extends Fragment {

    private FragmentProfileSettingsInterestsBinding binding;

    @SuppressLint("SetTextI18n")
    private void initSeekBar() {
        // The slider spans 18 to 40, and a maximum of 40 is labelled "40+".
        binding.ageRangeSlider.setMax(40);
        binding.ageRangeSlider.setMin(18);
        // Thumb 0 carries the minimum age and thumb 1 the maximum; both are restored before the
        // value listener below is attached, so restoring them saves nothing and leaves
        // NEED_NEW_REQUEST untouched.
        binding.ageRangeSlider.getThumb(0).setValue(PrefUtils.getMinAge());
        binding.minAge.setText(String.valueOf(PrefUtils.getMinAge()));
        binding.ageRangeSlider.getThumb(1).setValue(PrefUtils.getMaxAge());
        binding.maxAge.setText(String.valueOf(PrefUtils.getMaxAge()) + (PrefUtils.getMaxAge() == 40 ? "+" : ""));
        binding.ageRangeSlider.setOnTrackingChangeListener(new MultiSlider.OnTrackingChangeListener() {
            @Override
            public void onStartTrackingTouch(MultiSlider multiSlider, MultiSlider.Thumb thumb, int i) {
            }

            @Override
            public void onStopTrackingTouch(MultiSlider multiSlider, MultiSlider.Thumb thumb, int i) {
                // Values are already saved while dragging; releasing a thumb only shows the
                // confirmation.
                Toast.makeText(getContext(), R.string.settings_saved, Toast.LENGTH_SHORT).show();
            }
        });
        binding.ageRangeSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {
            // Any index other than 0 is treated as the maximum thumb; either branch raises
            // User.NEED_NEW_REQUEST before storing the value.
            if (thumbIndex == 0) {
                User.NEED_NEW_REQUEST = true;
                PrefUtils.setMinAge(value);
                binding.minAge.setText(String.valueOf(value));
            } else{
                User.NEED_NEW_REQUEST = true;
                PrefUtils.setMaxAge(value);
                // The max label is read back from PrefUtils, so 35 shows as "35" and 40 as "40+".
                binding.maxAge.setText(String.valueOf(PrefUtils.getMaxAge()) + (PrefUtils.getMaxAge() == 40 ? "+" : ""));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created first because each init method below reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_settings_interests, container, false);

        initSeekBar();

        initNearBy();

        initViewModel();

        return binding.getRoot();
    }

    /**
     * The switch is set from preferences before its listener is attached, so only a user's change
     * is saved; saveNearBy shows the confirmation and raises NEED_NEW_REQUEST.
     */
    private void initNearBy() {
        Switch nearBy = binding.getRoot().findViewById(R.id.near_by);
        nearBy.setChecked(PrefUtils.getNearBy());
        nearBy.setOnCheckedChangeListener((buttonView, isChecked) -> PrefUtils.saveNearBy(isChecked));
    }

    public static ProfileSettingsInterestsFragment newInstance() {
        return new ProfileSettingsInterestsFragment();
    }

    private void initViewModel() {
        // Scoped to this fragment, so the same view model is returned after a configuration
        // change.
        ProfileSettingsInterestViewModel viewModel = ViewModelProviders.of(this)
                .get(ProfileSettingsInterestViewModel.class);
        binding.setViewModel(viewModel);
    }
}
