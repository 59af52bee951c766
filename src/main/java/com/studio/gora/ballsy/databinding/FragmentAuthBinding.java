/*
 * Defines the binding type for the fragment_auth layout: it keeps final references to the layout's
 * views and two bindable variables, a handler and a User. The static inflate and bind methods go
 * through DataBindingUtil, which builds the concrete subclass and returns it cast to this type.
 * Callers then pass data in through setHandler and setUser, whose work of storing the value and
 * scheduling a rebind is left to that subclass.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.mainscreen.auth.AuthFragmentHandler;
import com.studio.gora.ballsy.models.User;

public abstract class FragmentAuthBinding extends ViewDataBinding {

    @NonNull
    public final TextView auth;

    @NonNull
    public final Button authButton;

    @NonNull
    public final TextInputEditText emailEditText;

    @NonNull
    public final TextInputLayout emailEditTextLayout;

    @NonNull
    public final Button enterWithFacebook;

    @NonNull
    public final TextView newUser;

    @NonNull
    public final TextInputEditText passwordEditText;

    @NonNull
    public final TextInputLayout passwordEditTextLayout;

    @NonNull
    public final TextView registration;

    /**
     * Holds the value given to setHandler and returned by getHandler; null until a handler is set.
     */
    @Bindable
    protected AuthFragmentHandler mHandler;

    /**
     * Holds the value given to setUser and returned by getUser; while it is null the edit texts
     * get no text from it.
     */
    @Bindable
    protected User mUser;

    /**
     * Takes the views already found in the inflated layout and stores each once in its final
     * field; the int is the number of observable local fields the superclass tracks.
     */
    protected FragmentAuthBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                  TextView auth, Button authButton, TextInputEditText emailEditText,
                                  TextInputLayout emailEditTextLayout, Button enterWithFacebook,
                                  TextView newUser, TextInputEditText passwordEditText,
                                  TextInputLayout passwordEditTextLayout, TextView registration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.auth = auth;
        this.authButton = authButton;
        this.emailEditText = emailEditText;
        this.emailEditTextLayout = emailEditTextLayout;
        this.enterWithFacebook = enterWithFacebook;
        this.newUser = newUser;
        this.passwordEditText = passwordEditText;
        this.passwordEditTextLayout = passwordEditTextLayout;
        this.registration = registration;
    }

    public abstract void setHandler(@Nullable AuthFragmentHandler handler);

    @Nullable
    public AuthFragmentHandler getHandler() {
        return mHandler;
    }

    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    /**
     * Uses the app-wide default DataBindingComponent, which is null when none has been set.
     */
    @NonNull
    public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding class that belongs to
        // R.layout.fragment_auth.
        return (FragmentAuthBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_auth, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and does not attach, so the caller must add the returned root view to a
        // container itself.
        return (FragmentAuthBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_auth, null, false, bindingComponent);
    }

    public static FragmentAuthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from fragment_auth rather than inflating a new one.
        return (FragmentAuthBinding)bind(bindingComponent, view, R.layout.fragment_auth);
    }
}
