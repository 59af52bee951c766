/*
 * Base class of the notification card's binding. It holds the five views of fragment_notification
 * as public fields and the two bindable variables, and it leaves the setters to the
 * implementation, which stores the value, marks it dirty and schedules a rebind. The inflate
 * overloads inflate that layout through DataBindingUtil, using the default binding component
 * unless one is passed, and cast the result to this type. The bind overloads attach a binding to a
 * view already inflated from that layout.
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
import com.studio.gora.ballsy.models.NotificationModel;
import com.studio.gora.ballsy.notification.viewModel.NotificationViewModel;

/**
 * Binding for R.layout.fragment_notification: the sender's avatar and name, the push's title and
 * body, and a close action, driven by two variables, notification and viewModel.
 */
public abstract class FragmentNotificationBinding extends ViewDataBinding {
    @NonNull
    public final TextView close;
    @NonNull
    public final TextView notificationBody;
    @NonNull
    public final TextView notificationTitle;
    @NonNull
    public final ImageView userAvatar;
    @NonNull
    public final TextView userName;
    @Bindable
    protected NotificationModel mNotification;
    @Bindable
    protected NotificationViewModel mViewModel;

    /**
     * _localFieldCount is 1 in FragmentNotificationBindingImpl, for its single observed field,
     * notification.user.
     */
    protected FragmentNotificationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView close, TextView notificationBody, TextView notificationTitle, ImageView userAvatar, TextView userName) {
        // _localFieldCount sizes the base class's table of observed fields that updateRegistration
        // fills.
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.notificationBody = notificationBody;
        this.notificationTitle = notificationTitle;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    /**
     * Replacing the notification rebinds the title, body and sender views.
     */
    public abstract void setNotification(@Nullable NotificationModel notification);

    @Nullable
    public NotificationModel getNotification() {
        return mNotification;
    }

    /**
     * A new viewModel only changes which object the click handlers call.
     */
    public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

    @Nullable
    public NotificationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Unless attachToRoot is true, root supplies only layout parameters and the view is returned
     * unattached.
     */
    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentNotificationBinding) DataBindingUtil.<FragmentNotificationBinding>inflate(inflater, R.layout.fragment_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the inflated view is neither attached nor given layout parameters from one.
     */
    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentNotificationBinding) DataBindingUtil.<FragmentNotificationBinding>inflate(inflater, R.layout.fragment_notification, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a fragment_notification layout, because the result is cast to
     * this binding type.
     */
    public static FragmentNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentNotificationBinding) bind(bindingComponent, view, R.layout.fragment_notification);
    }
}
