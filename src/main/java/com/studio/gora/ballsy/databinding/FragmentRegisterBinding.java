/*
 * Declares the views of the register layout and its two variables, a User and a
 * RegisterFragmentHandler, and offers static factories that build the binding. Each inflate
 * overload without a component delegates to the matching overload with DataBindingUtil's default
 * component. The pair of overloads without a parent inflates detached, with a null parent and
 * attachToRoot false. The subclass implements setUser and setHandler, which fill mUser and
 * mHandler for the getters here.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.mainscreen.register.RegisterFragmentHandler;
import com.studio.gora.ballsy.models.User;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateOfBirth;

  @NonNull
  public final TextView dateOfBirthEditText;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailEditTextLayout;

  @NonNull
  public final TextView enter;

  @NonNull
  public final Button enterWithFacebook;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView haveAnAccount;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameEditTextLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordEditTextLayout;

  @NonNull
  public final TextView registration;

  @NonNull
  public final Button registrationButton;

  @NonNull
  public final TextView sex;

  @NonNull
  public final TextView sexFemale;

  @NonNull
  public final TextView sexMan;

  /**
   * Null until setUser runs; the subclass stores it here so that getUser can return it.
   */
  @Bindable
  protected User mUser;

  /**
   * Read by the click dispatch, so while it is null taps reach nobody.
   */
  @Bindable
  protected RegisterFragmentHandler mHandler;

  /**
   * Stores each view passed by the subclass in its field. The argument order must match the
   * subclass's call, since several neighbours share a type and a swap would still compile. The
   * local field count is handed to ViewDataBinding for observed fields.
   */
  protected FragmentRegisterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView dateOfBirth, TextView dateOfBirthEditText,
      TextInputEditText emailEditText, TextInputLayout emailEditTextLayout, TextView enter,
      Button enterWithFacebook, Guideline guideline, TextView haveAnAccount,
      TextInputEditText nameEditText, TextInputLayout nameEditTextLayout,
      TextInputEditText passwordEditText, TextInputLayout passwordEditTextLayout,
      TextView registration, Button registrationButton, TextView sex, TextView sexFemale,
      TextView sexMan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateOfBirth = dateOfBirth;
    this.dateOfBirthEditText = dateOfBirthEditText;
    this.emailEditText = emailEditText;
    this.emailEditTextLayout = emailEditTextLayout;
    this.enter = enter;
    this.enterWithFacebook = enterWithFacebook;
    this.guideline = guideline;
    this.haveAnAccount = haveAnAccount;
    this.nameEditText = nameEditText;
    this.nameEditTextLayout = nameEditTextLayout;
    this.passwordEditText = passwordEditText;
    this.passwordEditTextLayout = passwordEditTextLayout;
    this.registration = registration;
    this.registrationButton = registrationButton;
    this.sex = sex;
    this.sexFemale = sexFemale;
    this.sexMan = sexMan;
  }

  /**
   * Implementations must assign mUser, because getUser only reads that field.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setHandler(@Nullable RegisterFragmentHandler handler);

  @Nullable
  public RegisterFragmentHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the next overload, with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds when R.layout.fragment_register inflates to a binding of this type; with
    // attachToRoot true the new views are added to root.
    return (FragmentRegisterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_register, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the inflated tree is attached nowhere and gets no layout
    // params from a parent.
    return (FragmentRegisterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_register, null, false, bindingComponent);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRegisterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view already inflated from fragment_register; the view must be that layout's root for
    // the cast to hold.
    return (FragmentRegisterBinding)bind(bindingComponent, view, R.layout.fragment_register);
  }
}
