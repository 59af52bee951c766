/*
 * Declares the binding type for the interests settings layout. It holds public fields for the sex
 * and age labels, the age range slider and an empty view, plus the bindable view model that
 * subclasses store through setViewModel. Static inflate and bind methods obtain the concrete
 * binding for R.layout.fragment_profile_settings_interests through DataBindingUtil, using the
 * default component when none is given.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.mainscreen.profile.settings.interests.ProfileSettingsInterestViewModel;

import io.apptik.widget.MultiSlider;

public abstract class FragmentProfileSettingsInterestsBinding extends ViewDataBinding {
    @NonNull
    public final TextView age;
    @NonNull
    public final MultiSlider ageRangeSlider;
    @NonNull
    public final View emptyView;
    @NonNull
    public final TextView maxAge;
    @NonNull
    public final TextView minAge;
    @NonNull
    public final TextView minMaxAgeDelimiter;
    @NonNull
    public final TextView sex;
    @NonNull
    public final TextView sexFemale;
    @NonNull
    public final TextView sexMale;
    @Bindable
    protected ProfileSettingsInterestViewModel mViewModel;
    /**
     * The views arrive in alphabetical field order, not layout order; the subclass casts each one
     * from its own slot in the mapped array.
     */
    protected FragmentProfileSettingsInterestsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView age
        , MultiSlider ageRangeSlider
        , View emptyView
        , TextView maxAge
        , TextView minAge
        , TextView minMaxAgeDelimiter
        , TextView sex
        , TextView sexFemale
        , TextView sexMale
    ) {
        super(bindingComponent, root, localFieldCount);
        this.age = age;
        this.ageRangeSlider = ageRangeSlider;
        this.emptyView = emptyView;
        this.maxAge = maxAge;
        this.minAge = minAge;
        this.minMaxAgeDelimiter = minMaxAgeDelimiter;
        this.sex = sex;
        this.sexFemale = sexFemale;
        this.sexMale = sexMale;
    }
    /**
     * Abstract so the concrete binding can pair storing the model with setting its dirty flag and
     * requesting a rebind.
     */
    public abstract void setViewModel(@Nullable ProfileSettingsInterestViewModel viewModel);
    /**
     * Returns null until a model has been set.
     */
    @Nullable
    public ProfileSettingsInterestViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentProfileSettingsInterestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil picks the binding class from the layout id, and the result is cast to this
     * type.
     */
    @NonNull
    public static FragmentProfileSettingsInterestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentProfileSettingsInterestsBinding>inflate(inflater, R.layout.fragment_profile_settings_interests, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentProfileSettingsInterestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Creates a hierarchy with no parent that is not attached anywhere.
     */
    @NonNull
    public static FragmentProfileSettingsInterestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentProfileSettingsInterestsBinding>inflate(inflater, R.layout.fragment_profile_settings_interests, null, false, component);
    }
    public static FragmentProfileSettingsInterestsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing view that was inflated from this layout.
     */
    public static FragmentProfileSettingsInterestsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentProfileSettingsInterestsBinding)bind(component, view, R.layout.fragment_profile_settings_interests);
    }
}
