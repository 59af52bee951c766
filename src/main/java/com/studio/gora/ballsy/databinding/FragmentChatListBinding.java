/*
 * Declares the typed view references and the view-model slot for the fragment_chat_list layout,
 * plus static factories that inflate or bind that layout. A subclass supplies the views from its
 * bindings array through the constructor and implements setViewModel. Callers obtain an instance
 * from inflate or bind and then read the public view fields.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.mainscreen.diaglog.viewModel.DialogsViewModel;

public abstract class FragmentChatListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final TextView chats;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerViewLiked;
    @NonNull
    public final SimpleSearchView searchView;
    @NonNull
    public final TextView sympathyTextView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout toolbarContainer;
    /**
     * Returned as-is by getViewModel; in the shown code only the subclass's setViewModel writes
     * it.
     */
    @Bindable
    protected DialogsViewModel mViewModel;

    /**
     * _localFieldCount is handed to ViewDataBinding to size its observable slots; the view
     * arguments arrive already cast from the subclass's bindings array.
     */
    protected FragmentChatListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      AppBarLayout appbar, TextView chats, RecyclerView recyclerView, RecyclerView recyclerViewLiked,
                                      SimpleSearchView searchView, TextView sympathyTextView, Toolbar toolbar, FrameLayout toolbarContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.chats = chats;
        this.recyclerView = recyclerView;
        this.recyclerViewLiked = recyclerViewLiked;
        this.searchView = searchView;
        this.sympathyTextView = sympathyTextView;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    @Nullable
    public DialogsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable DialogsViewModel viewModel);

    /**
     * Uses the default DataBindingComponent; the four-argument overload lets a caller pass its
     * own.
     */
    @NonNull
    public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentChatListBinding) DataBindingUtil.<FragmentChatListBinding>inflate(inflater, R.layout.fragment_chat_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the root receives no layout params from a
     * parent and is returned detached.
     */
    @NonNull
    public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (FragmentChatListBinding) DataBindingUtil.<FragmentChatListBinding>inflate(inflater, R.layout.fragment_chat_list, null, false, component);
    }

    public static FragmentChatListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever binding ViewDataBinding.bind returns for the view and
     * R.layout.fragment_chat_list; the view is expected to come from that layout.
     */
    public static FragmentChatListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentChatListBinding) bind(component, view, R.layout.fragment_chat_list);
    }
}
