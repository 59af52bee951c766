/*
 * Declares the views and the single bindable User for a liked-user chat-list row: an active-time
 * text, an avatar and a name. The concrete binding work is done by a subclass that implements
 * setDialog. The static inflate and bind methods create or attach instances for the
 * fragment_chat_list_dialog_liked layout, using the library's default component unless one is
 * passed.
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
import com.studio.gora.ballsy.models.User;

public abstract class FragmentChatListDialogLikedBinding extends ViewDataBinding {

    @NonNull
    public final TextView activeTime;
    @NonNull
    public final ImageView userAvatar;
    @NonNull
    public final TextView userName;
    /**
     * The row's user, held here so getDialog can return it. It is assigned only through the
     * subclass's setDialog.
     */
    @Bindable
    protected User mDialog;

    /**
     * localFieldCount tells the base class how many observable slots the subclass may register.
     */
    protected FragmentChatListDialogLikedBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView activeTime, ImageView userAvatar, TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeTime = activeTime;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    public abstract void setDialog(@Nullable User Dialog);

    @Nullable
    public User getDialog() {
        return mDialog;
    }

    @NonNull
    public static FragmentChatListDialogLikedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the result matches the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatListDialogLikedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentChatListDialogLikedBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_chat_list_dialog_liked, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentChatListDialogLikedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatListDialogLikedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return (FragmentChatListDialogLikedBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_chat_list_dialog_liked, null, false, bindingComponent);
    }

    public static FragmentChatListDialogLikedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChatListDialogLikedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated instead of creating a new one.
        return (FragmentChatListDialogLikedBinding)bind(bindingComponent, view, R.layout.fragment_chat_list_dialog_liked);
    }

}
