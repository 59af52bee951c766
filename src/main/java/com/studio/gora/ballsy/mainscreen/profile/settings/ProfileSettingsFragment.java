/*
 * Shows the profile settings screen as a toolbar over a tabbed ViewPager of child pages built for
 * the user passed in the arguments. Attaching requires a target fragment and a user argument, and
 * fails fast otherwise. While shown, it sets the status bar to the primary dark colour. On detach
 * it hides the keyboard and sets the status bar back to transparent. If the static
 * User.NEED_NEW_REQUEST flag was raised meanwhile, it clears the flag and tells the target
 * fragment through onChangeInterest.
 */
package com.studio.gora.ballsy.mainscreen.profile.settings;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentProfileSettingsBinding;
import com.studio.gora.ballsy.mainscreen.profile.settings.adapters.ProfileSettingsFragmentAdapter;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.KeyboardHelper;

public class ProfileSettingsFragment extends MvpAppCompatFragment {

    public static final String TAG = "ProfileSettingsFragment";

    public static final String USER = "USER";
    private User user;

    private FragmentProfileSettingsBinding binding;
    private ProfileSettingsFragmentInterestInteraction interestInteraction;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both steps run in onAttach so the listener and user are ready before onCreateView builds
        // the adapter from the user.
        initInterestInteraction();
        readDataFromArguments();
    }

    private void initInterestInteraction() {
        try {
            // A target of the wrong type is rethrown as ClassCastException; a missing target is
            // not caught here, because casting null succeeds.
            interestInteraction = (ProfileSettingsFragmentInterestInteraction) getTargetFragment();
        } catch (Exception e) {
            throw new ClassCastException(" target fragment must implement ProfileSettingsProfileFragmentInteraction");
        }
    }

    private void readDataFromArguments() {
        if (getArguments() != null) {
            // The arguments bundle must exist and hold a user under USER; either gap throws
            // IllegalArgumentException, so newInstance is the expected way to create this
            // fragment.
            user = getArguments().getParcelable(USER);
            if (user == null) {
                throw new IllegalArgumentException(" there is no user in the arguments");
            }
        } else {
            throw new IllegalArgumentException(" there is no user in the arguments");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_settings, container, false);
        if (getActivity() != null) {
            // This colour stays in place until onDetach sets the status bar to transparent.
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        }
        initToolbar();

        // Child fragments go through the child fragment manager so they belong to this fragment;
        // linking the tabs afterwards takes their titles from the adapter.
        binding.viewpager.setAdapter(new ProfileSettingsFragmentAdapter(getChildFragmentManager(), user, getContext()));
        binding.tabs.setupWithViewPager(binding.viewpager);
        return binding.getRoot();
    }

    private void initToolbar() {

        // The cast assumes the host is an AppCompatActivity, which setSupportActionBar needs; the
        // toolbar becomes the action bar with an up arrow.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();

        if (activity != null) {
            activity.setSupportActionBar(binding.toolbar);

            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        KeyboardHelper.hideKeyboard(getActivity());
        notifyInteraction();
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void notifyInteraction() {
        // The flag is static and shared across the app; clearing it before the callback means one
        // change triggers exactly one onChangeInterest, even if this fragment is detached again.
        if (User.NEED_NEW_REQUEST) {
            User.NEED_NEW_REQUEST = false;
            interestInteraction.onChangeInterest();
        }
    }

    public interface ProfileSettingsFragmentInterestInteraction {
        void onChangeInterest();
    }

    /**
     * Puts the user into the arguments as a Parcelable under USER, which is exactly what
     * readDataFromArguments expects when the fragment attaches.
     */
    public static ProfileSettingsFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable(USER, user);
        ProfileSettingsFragment profileSettingsFragment = new ProfileSettingsFragment();
        profileSettingsFragment.setArguments(args);
        return profileSettingsFragment;
    }
}
