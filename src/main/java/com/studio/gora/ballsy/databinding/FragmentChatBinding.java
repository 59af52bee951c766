/*
 * Defines the binding type for the fragment_chat layout: final references to the views it binds
 * plus three bindable variables, a User held as mInter, a ChatViewModel and a Message. Callers get
 * an instance through the static inflate or bind methods, which delegate to DataBindingUtil and
 * cast the result. They then supply data through the abstract setters, which a subclass implements
 * to store the value and schedule a rebind. The getters return only what is stored in those
 * fields, so each is null until its value is set.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.mainscreen.chat.viewModel.ChatViewModel;
import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.models.User;

public abstract class FragmentChatBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout addCommentContainer;

    @NonNull
    public final TextView alertCreditMessage;

    @NonNull
    public final AppBarLayout appBarForToolbar;

    @NonNull
    public final ImageView callButton;

    @NonNull
    public final EditText commentMessage;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View delimiter;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final ImageView postComment;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView saveButton;

    @NonNull
    public final ImageView takePhoto;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView youLikeEachOther;

    @Bindable
    protected User mInter;

    @Bindable
    protected ChatViewModel mViewModel;

    @Bindable
    protected Message mMessage;

    /**
     * Receives the fourteen views in declaration order and stores each once; a subclass must pass
     * them in exactly this order, since several share a type and a swapped pair would still
     * compile.
     */
    protected FragmentChatBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout addCommentContainer, TextView alertCreditMessage,
                                  AppBarLayout appBarForToolbar, ImageView callButton,
                                  EditText commentMessage, View delimiter, ImageView moreButton,
                                  ImageView postComment, RecyclerView recyclerView, ImageView saveButton,
                                  ImageView takePhoto, TextView textView3, Toolbar toolbar, TextView youLikeEachOther) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCommentContainer = addCommentContainer;
        this.alertCreditMessage = alertCreditMessage;
        this.appBarForToolbar = appBarForToolbar;
        this.callButton = callButton;
        this.commentMessage = commentMessage;
        this.delimiter = delimiter;
        this.moreButton = moreButton;
        this.postComment = postComment;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.takePhoto = takePhoto;
        this.textView3 = textView3;
        this.toolbar = toolbar;
        this.youLikeEachOther = youLikeEachOther;
    }

    @Nullable
    public User getInter() {
        return mInter;
    }

    public abstract void setInter(@Nullable User inter);
    @Nullable
    public ChatViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ChatViewModel viewModel);
    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    public abstract void setMessage(@Nullable Message message);

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the root view is added to the given parent; otherwise the parent
        // only supplies layout parameters.
        return (FragmentChatBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_chat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root view gets no layout parameters from a container, and the
        // caller must attach it.
        return (FragmentChatBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_chat, null, false, bindingComponent);
    }

    public static FragmentChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from fragment_chat; the cast relies on that layout
        // belonging to this binding class.
        return (FragmentChatBinding)bind(bindingComponent, view, R.layout.fragment_chat);
    }
}
