/*
 * Declares the views of a chat message row: a done icon, a date text and the message text, plus
 * the bindable Message they display. A subclass implements setMessage and writes the views. The
 * static inflate and bind methods create or attach instances for
 * fragment_chat_recyclerview_message_my, using the library's default component unless one is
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
import com.studio.gora.ballsy.models.Message;

public abstract class FragmentChatRecyclerviewMessageMyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView done;
    @NonNull
    public final TextView messageDate;
    @NonNull
    public final TextView messageText;
    /**
     * The bound message, returned by getMessage and assigned only through the subclass's
     * setMessage.
     */
    @Bindable
    protected Message mMessage;

    /**
     * View references are stored as given. The subclass supplies them in slot order and chooses
     * how many observable fields it uses.
     */
    protected FragmentChatRecyclerviewMessageMyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView done, TextView messageDate, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.done = done;
        this.messageDate = messageDate;
        this.messageText = messageText;
    }

    public abstract void setMessage(@Nullable Message Message);

    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    @NonNull
    public static FragmentChatRecyclerviewMessageMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, giving the same result as the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatRecyclerviewMessageMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentChatRecyclerviewMessageMyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_chat_recyclerview_message_my, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentChatRecyclerviewMessageMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatRecyclerviewMessageMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view.
        return (FragmentChatRecyclerviewMessageMyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_chat_recyclerview_message_my, null, false, bindingComponent);
    }

    public static FragmentChatRecyclerviewMessageMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChatRecyclerviewMessageMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated from this layout instead of creating a new one.
        return (FragmentChatRecyclerviewMessageMyBinding)bind(bindingComponent, view, R.layout.fragment_chat_recyclerview_message_my);
    }

}
