/*
 * Holds the views of a chat message prompting a balance top-up: a credits-number text, a replenish
 * button and their container. The layout binds no variables, so the class only stores view
 * references, and any text or listeners must be set through these fields. The static inflate and
 * bind methods create or attach instances for fragment_chat_recyclerview_message_add_balance,
 * using the default component when none is given.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.studio.gora.ballsy.R;

public abstract class FragmentChatRecyclerviewMessageAddBalanceBinding extends ViewDataBinding {

    @NonNull
    public final TextView creditsNumber;
    @NonNull
    public final Button replenishButton;
    @NonNull
    public final ConstraintLayout replenishContainer;

    /**
     * The subclass passes 0 for localFieldCount, since it observes nothing.
     */
    protected FragmentChatRecyclerviewMessageAddBalanceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView creditsNumber, Button replenishButton, ConstraintLayout replenishContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creditsNumber = creditsNumber;
        this.replenishButton = replenishButton;
        this.replenishContainer = replenishContainer;
    }

    @NonNull
    public static FragmentChatRecyclerviewMessageAddBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, giving the same result as the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatRecyclerviewMessageAddBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentChatRecyclerviewMessageAddBalanceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_chat_recyclerview_message_add_balance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentChatRecyclerviewMessageAddBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatRecyclerviewMessageAddBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and attachToRoot false; the caller attaches the
        // returned root view.
        return (FragmentChatRecyclerviewMessageAddBalanceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_chat_recyclerview_message_add_balance, null, false, bindingComponent);
    }

    public static FragmentChatRecyclerviewMessageAddBalanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChatRecyclerviewMessageAddBalanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated from this layout instead of creating a new one.
        return (FragmentChatRecyclerviewMessageAddBalanceBinding)bind(bindingComponent, view, R.layout.fragment_chat_recyclerview_message_add_balance);
    }

}
