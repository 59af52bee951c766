/*
 * Gives typed access to the fragment_photo_view layout. Each inflate and bind factory passes that
 * layout id to DataBindingUtil, which builds the concrete subclass. Callers then read messagePhoto
 * or call setMessage on the result. The Message field is written only by the subclass setter and
 * read back through getMessage.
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
import android.widget.ImageView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.models.Message;

/**
 * Base for the full-screen photo. It exposes the photo view and holds the Message whose image is
 * shown; the subclass implements setMessage.
 */
public abstract class FragmentPhotoViewBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView messagePhoto;
  // variables
  @Bindable
  protected Message mMessage;

  protected FragmentPhotoViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , ImageView messagePhoto
  ) {
    // localFieldCount tells the base how many observable variables to track; the subclass passes
    // 1, for the message.
    super(_bindingComponent, _root, _localFieldCount);
    this.messagePhoto = messagePhoto;
  }
  public abstract void setMessage(@Nullable Message message);
  @Nullable
  public Message getMessage() {
    // Returns null until a message has been set, because mMessage starts unassigned.
    return mMessage;
  }
  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns null unless an app-wide component was set, so adapters that need
    // a component only work when one is installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // With no parent, no container layout params are applied, and the caller must add the root
    // view itself.
    return DataBindingUtil.<FragmentPhotoViewBinding>inflate(inflater, R.layout.fragment_photo_view, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the root view is added to root; either way the binding for the
    // layout is returned.
    return DataBindingUtil.<FragmentPhotoViewBinding>inflate(inflater, R.layout.fragment_photo_view, root, attachToRoot, bindingComponent);
  }
  public static FragmentPhotoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentPhotoViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id chooses which binding class is built, so the view is expected to be the root
    // of fragment_photo_view.
    return (FragmentPhotoViewBinding)bind(bindingComponent, view, R.layout.fragment_photo_view);
  }
}
