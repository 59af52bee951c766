/*
 * Declares the binding type for a received photo message row. It holds the date text, the photo
 * view and the bindable Message, and leaves setMessage abstract for the concrete binding. Each
 * inflate and bind overload targets the fragment_chat_recyclerview_message_other_photo layout, and
 * the ones without a DataBindingComponent pass DataBindingUtil's default component.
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
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.models.Message;

public abstract class FragmentChatRecyclerviewMessageOtherPhotoBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView messageDate;
  @NonNull
  public final ImageView messagePhoto;
  // variables
  @Bindable
  protected Message mMessage;

  /**
   * Receives the views already located by the subclass and hands the local field count to
   * ViewDataBinding for its listener slots.
   */
  protected FragmentChatRecyclerviewMessageOtherPhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView messageDate
    , ImageView messagePhoto
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageDate = messageDate;
    this.messagePhoto = messagePhoto;
  }
  public abstract void setMessage(@Nullable Message message);
  /**
   * Returns mMessage as stored, so it is null until an implementation of setMessage assigns it.
   */
  @Nullable
  public Message getMessage() {
    return mMessage;
  }
  @NonNull
  public static FragmentChatRecyclerviewMessageOtherPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChatRecyclerviewMessageOtherPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with no parent, so the caller must add the returned root view to a layout.
    return DataBindingUtil.<FragmentChatRecyclerviewMessageOtherPhotoBinding>inflate(inflater, R.layout.fragment_chat_recyclerview_message_other_photo, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentChatRecyclerviewMessageOtherPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChatRecyclerviewMessageOtherPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentChatRecyclerviewMessageOtherPhotoBinding>inflate(inflater, R.layout.fragment_chat_recyclerview_message_other_photo, root, attachToRoot, bindingComponent);
  }
  public static FragmentChatRecyclerviewMessageOtherPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Binds to a view already inflated from this layout rather than inflating a new one; the cast
   * assumes the view matches that layout.
   */
  public static FragmentChatRecyclerviewMessageOtherPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentChatRecyclerviewMessageOtherPhotoBinding)bind(bindingComponent, view, R.layout.fragment_chat_recyclerview_message_other_photo);
  }
}
