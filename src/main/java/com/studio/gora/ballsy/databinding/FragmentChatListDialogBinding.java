/*
 * Declares the four view references and the Dialog slot for the fragment_chat_list_dialog layout,
 * with static inflate and bind factories. A concrete subclass passes in the views and implements
 * setDialog. Callers inflate or bind, then set a Dialog and read the view fields.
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
import com.studio.gora.ballsy.models.Dialog;

public abstract class FragmentChatListDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView messageUnreadCount;
    @NonNull
    public final ImageView userAvatar;
    @NonNull
    public final TextView userName;
    /**
     * Held for the layout's bindings and returned as-is by getDialog.
     */
    @Bindable
    protected Dialog mDialog;

    /**
     * The views come in already cast; _localFieldCount sizes the slots ViewDataBinding keeps for
     * observed objects.
     */
    protected FragmentChatListDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                            TextView messageText, TextView messageUnreadCount, ImageView userAvatar, TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.messageUnreadCount = messageUnreadCount;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    @Nullable
    public Dialog getDialog() {
        return mDialog;
    }

    public abstract void setDialog(@Nullable Dialog dialog);

    /**
     * Passes the default DataBindingComponent; the next overload accepts an explicit one.
     */
    @NonNull
    public static FragmentChatListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentChatListDialogBinding) DataBindingUtil.<FragmentChatListDialogBinding>inflate(inflater, R.layout.fragment_chat_list_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChatListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent and no attaching, the item's root is returned detached and without layout
        // params from a parent.
        return (FragmentChatListDialogBinding) DataBindingUtil.<FragmentChatListDialogBinding>inflate(inflater, R.layout.fragment_chat_list_dialog, null, false, component);
    }

    public static FragmentChatListDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Obtains the binding for a view inflated from fragment_chat_list_dialog and casts it to this
     * type.
     */
    public static FragmentChatListDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentChatListDialogBinding) bind(component, view, R.layout.fragment_chat_list_dialog);
    }
}
