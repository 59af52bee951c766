/*
 * Declares the binding type for a sent photo message row. It holds the tick image, the date text,
 * the photo view and the bindable Message, and leaves setMessage to the concrete binding. The
 * static inflate and bind methods all resolve to the fragment_chat_recyclerview_message_my_photo
 * layout, and the overloads without a DataBindingComponent use DataBindingUtil's default
 * component.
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

public abstract class FragmentChatRecyclerviewMessageMyPhotoBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView done;
  @NonNull
  public final TextView messageDate;
  @NonNull
  public final ImageView messagePhoto;
  // variables
  @Bindable
  protected Message mMessage;

  /**
   * The view references arrive already located and cast by the subclass; the local field count is
   * passed on to ViewDataBinding for its listener slots.
   */
  protected FragmentChatRecyclerviewMessageMyPhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , ImageView done
    , TextView messageDate
    , ImageView messagePhoto
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.messageDate = messageDate;
    this.messagePhoto = messagePhoto;
  }
  public abstract void setMessage(@Nullable Message message);
  @Nullable
  public Message getMessage() {
    return mMessage;
  }
  @NonNull
  public static FragmentChatRecyclerviewMessageMyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChatRecyclerviewMessageMyPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return DataBindingUtil.<FragmentChatRecyclerviewMessageMyPhotoBinding>inflate(inflater, R.layout.fragment_chat_recyclerview_message_my_photo, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentChatRecyclerviewMessageMyPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChatRecyclerviewMessageMyPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentChatRecyclerviewMessageMyPhotoBinding>inflate(inflater, R.layout.fragment_chat_recyclerview_message_my_photo, root, attachToRoot, bindingComponent);
  }
  /**
   * Binds to an already inflated view of this layout instead of inflating a new one; the cast
   * assumes the view came from that layout.
   */
  public static FragmentChatRecyclerviewMessageMyPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentChatRecyclerviewMessageMyPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentChatRecyclerviewMessageMyPhotoBinding)bind(bindingComponent, view, R.layout.fragment_chat_recyclerview_message_my_photo);
  }
}
