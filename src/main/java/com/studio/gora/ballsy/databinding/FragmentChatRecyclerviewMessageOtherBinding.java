/*
 * Declares the binding type for a received text message row. It holds the date and text views and
 * the bindable Message, and leaves setMessage to the concrete binding. Its inflate and bind
 * methods all target the fragment_chat_recyclerview_message_other layout, and the shorter
 * overloads fill in DataBindingUtil's default component.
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
import com.studio.gora.ballsy.models.Message;

public abstract class FragmentChatRecyclerviewMessageOtherBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView messageDate;
  @NonNull
  public final TextView messageText;
  // variables
  @Bindable
  protected Message mMessage;

  /**
   * The views are passed in already cast by the subclass constructor; the local field count goes
   * to ViewDataBinding for its listener slots.
   */
  protected FragmentChatRecyclerviewMessageOtherBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView messageDate
    , TextView messageText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageDate = messageDate;
    this.messageText = messageText;
  }
  public abstract void setMessage(@Nullable Message message);
  @Nullable
  public Message getMessage() {
    return mMessage;
  }
  @NonNull
  public static FragmentChatRecyclerviewMessageOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChatRecyclerviewMessageOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // There is no parent and no attach, so the caller is responsible for placing the returned root
    // view.
    return DataBindingUtil.<FragmentChatRecyclerviewMessageOtherBinding>inflate(inflater, R.layout.fragment_chat_recyclerview_message_other, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentChatRecyclerviewMessageOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChatRecyclerviewMessageOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentChatRecyclerviewMessageOtherBinding>inflate(inflater, R.layout.fragment_chat_recyclerview_message_other, root, attachToRoot, bindingComponent);
  }
  public static FragmentChatRecyclerviewMessageOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Works on a view already inflated from this layout; the cast assumes it came from that layout.
   */
  public static FragmentChatRecyclerviewMessageOtherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentChatRecyclerviewMessageOtherBinding)bind(bindingComponent, view, R.layout.fragment_chat_recyclerview_message_other);
  }
}
