/*
 * Declares the binding for the profile settings layout: one final, non-null reference for each
 * view the code touches, plus two bindable variables, a User and a
 * ProfileSettingsProfileViewModel. The static inflate and bind methods create or attach an
 * instance through DataBindingUtil, whose result is cast to this type. Callers then set the user
 * and view model through the abstract setters, and the subclass pushes their values into the
 * views. The views are fixed at construction, while the two variables can be replaced at any time.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.mainscreen.profile.settings.settings.ProfileSettingsProfileViewModel;
import com.studio.gora.ballsy.models.User;

/**
 * Abstract so that callers work with this type, while the subclass holds the dirty-flag state and
 * the listeners. Only the getters and the factory methods are implemented here.
 */
public abstract class FragmentProfileSettingsProfileBinding extends ViewDataBinding {
  @NonNull
  public final EditText aboutEditText;

  @NonNull
  public final TextView birtdayEditText;

  @NonNull
  public final TextView creditsNumber;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView languageEn;

  @NonNull
  public final TextView languageRu;

  @NonNull
  public final EditText locationEditText;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button replenishButton;

  @NonNull
  public final ConstraintLayout replenishContainer;

  @NonNull
  public final TextView userAbout;

  @NonNull
  public final TextView userBirthday;

  @NonNull
  public final TextView userLanguage;

  @NonNull
  public final TextView userLocation;

  @NonNull
  public final TextView userName;

  @NonNull
  public final EditText userNameEditText;

  @NonNull
  public final TextView userSex;

  @NonNull
  public final TextView userSexFemale;

  @NonNull
  public final TextView userSexMale;

  @Bindable
  protected User mUser;

  @Bindable
  protected ProfileSettingsProfileViewModel mViewModel;

  protected FragmentProfileSettingsProfileBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, EditText aboutEditText, TextView birtdayEditText,
      TextView creditsNumber, TextView deleteAccount, TextView feedback, TextView languageEn,
      TextView languageRu, EditText locationEditText, TextView logoutButton,
      RecyclerView recyclerView, Button replenishButton, ConstraintLayout replenishContainer,
      TextView userAbout, TextView userBirthday, TextView userLanguage, TextView userLocation,
      TextView userName, EditText userNameEditText, TextView userSex, TextView userSexFemale,
      TextView userSexMale) {
    // _localFieldCount tells the base class how many observable objects can be registered. The
    // implementation passes 2: one slot for the user and one for the view model's sex value.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutEditText = aboutEditText;
    this.birtdayEditText = birtdayEditText;
    this.creditsNumber = creditsNumber;
    this.deleteAccount = deleteAccount;
    this.feedback = feedback;
    this.languageEn = languageEn;
    this.languageRu = languageRu;
    this.locationEditText = locationEditText;
    this.logoutButton = logoutButton;
    this.recyclerView = recyclerView;
    this.replenishButton = replenishButton;
    this.replenishContainer = replenishContainer;
    this.userAbout = userAbout;
    this.userBirthday = userBirthday;
    this.userLanguage = userLanguage;
    this.userLocation = userLocation;
    this.userName = userName;
    this.userNameEditText = userNameEditText;
    this.userSex = userSex;
    this.userSexFemale = userSexFemale;
    this.userSexMale = userSexMale;
  }

  /**
   * The subclass implementation also registers the user for change events and requests a rebind.
   * Assigning mUser directly would skip both.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setViewModel(
      @Nullable ProfileSettingsProfileViewModel viewModel);

  @Nullable
  public ProfileSettingsProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileSettingsProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The layout is inflated against root and attached to it
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileSettingsProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentProfileSettingsProfileBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_profile_settings_profile, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentProfileSettingsProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileSettingsProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and no attachment, so the caller must add the returned root view
    // itself.
    return (FragmentProfileSettingsProfileBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_profile_settings_profile, null, false, bindingComponent);
  }

  public static FragmentProfileSettingsProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileSettingsProfileBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Meant for a view already inflated from fragment_profile_settings_profile, because the result
    // is cast to this layout's binding type.
    return (FragmentProfileSettingsProfileBinding)bind(bindingComponent, view, R.layout.fragment_profile_settings_profile);
  }
}
