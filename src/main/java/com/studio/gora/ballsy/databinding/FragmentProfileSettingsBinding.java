/*
 * Declares the binding type for the profile settings layout, which holds its tab bar, toolbar and
 * pager. Its static inflate and bind methods obtain the concrete binding for
 * R.layout.fragment_profile_settings through DataBindingUtil. The overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent().
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.studio.gora.ballsy.R;

public abstract class FragmentProfileSettingsBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewpager;
    /**
     * The local field count is forwarded to ViewDataBinding, which sizes its observer slots from
     * it; subclasses pass in the views found during mapping.
     */
    protected FragmentProfileSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TabLayout tabs
        , Toolbar toolbar
        , ViewPager viewpager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }
    /**
     * attachToRoot is passed through unchanged; when it is true, the inflated layout is added to
     * root.
     */
    @NonNull
    public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentProfileSettingsBinding>inflate(inflater, R.layout.fragment_profile_settings, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentProfileSettingsBinding>inflate(inflater, R.layout.fragment_profile_settings, null, false, component);
    }
    public static FragmentProfileSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that is already inflated. The cast relies on the view having come from this
     * same layout.
     */
    public static FragmentProfileSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentProfileSettingsBinding)bind(component, view, R.layout.fragment_profile_settings);
    }
}
