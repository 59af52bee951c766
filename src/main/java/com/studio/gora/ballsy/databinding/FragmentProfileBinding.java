/*
 * Gives typed access to fragment_profile through fifteen view fields and two bindable variables:
 * mView holds the fragment and mUser holds the shown user. The constructor receives the views
 * already found in the inflated layout, in a fixed order, and stores each one. Every inflate and
 * bind factory passes the fragment_profile id to DataBindingUtil, which builds the concrete
 * subclass. Values reach the two variables only through the abstract setters and are read back
 * through the plain getters.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.mainscreen.profile.ProfileFragment;
import com.studio.gora.ballsy.mainscreen.profile.ScrollableViewPager;
import com.studio.gora.ballsy.models.User;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Base binding for fragment_profile. It exposes the photo pager, the about panel and the buttons,
 * with the shown user and the fragment that handles the clicks as variables.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor, so it refers to the same view
     * for the whole life of the binding.
     */
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView goVkButton;
    @NonNull
    public final CirclePageIndicator indicator;
    @NonNull
    public final ImageView moreSettings;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView scaleImage;
    @NonNull
    public final TextView userAbout;
    @NonNull
    public final ConstraintLayout userAboutLayout;
    @NonNull
    public final TextView userAboutTextview;
    @NonNull
    public final ConstraintLayout userInfo;
    @NonNull
    public final ImageView userInfoLine;
    @NonNull
    public final TextView userLocation;
    @NonNull
    public final TextView userNameAge;
    @NonNull
    public final ScrollableViewPager viewPager;
    @NonNull
    public final TextView write;
    /**
     * Written only by the setters in the implementation, which also schedule a rebind.
     */
    @Bindable
    protected ProfileFragment mView;
    /**
     * Null until setUser is called; getUser returns it as it is.
     */
    @Bindable
    protected User mUser;
    /**
     * The view arguments are assigned by position, so a subclass must pass them in exactly this
     * order or fields end up pointing at the wrong views; localFieldCount goes to the base, which
     * sizes its observers from it.
     */
    protected FragmentProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView backButton
        , ImageView goVkButton
        , CirclePageIndicator indicator
        , ImageView moreSettings
        , ProgressBar progressBar
        , ImageView scaleImage
        , TextView userAbout
        , ConstraintLayout userAboutLayout
        , TextView userAboutTextview
        , ConstraintLayout userInfo
        , ImageView userInfoLine
        , TextView userLocation
        , TextView userNameAge
        , ScrollableViewPager viewPager
        , TextView write
    ) {
        // The base is built first because it keeps the root and the component that the rest of the
        // binding relies on.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.goVkButton = goVkButton;
        this.indicator = indicator;
        this.moreSettings = moreSettings;
        this.progressBar = progressBar;
        this.scaleImage = scaleImage;
        this.userAbout = userAbout;
        this.userAboutLayout = userAboutLayout;
        this.userAboutTextview = userAboutTextview;
        this.userInfo = userInfo;
        this.userInfoLine = userInfoLine;
        this.userLocation = userLocation;
        this.userNameAge = userNameAge;
        this.viewPager = viewPager;
        this.write = write;
    }
    public abstract void setView(@Nullable ProfileFragment view);
    /**
     * Returns the bound ProfileFragment, not a widget; the root view comes from getRoot.
     */
    @Nullable
    public ProfileFragment getView() {
        return mView;
    }
    public abstract void setUser(@Nullable User user);
    @Nullable
    public User getUser() {
        return mUser;
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which stays null unless one was set for
        // the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is false, root only supplies layout params, and the caller adds the
        // returned root view itself.
        return DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflated with no parent and not attached.
        return DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, null, false, component);
    }
    public static FragmentProfileBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of fragment_profile for the cast to hold.
        return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
    }
}
