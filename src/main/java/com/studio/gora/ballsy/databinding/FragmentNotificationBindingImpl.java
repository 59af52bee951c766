package com.studio.gora.ballsy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.studio.gora.ballsy.generated.callback.OnClickListener;
import com.studio.gora.ballsy.models.NotificationModel;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.notification.viewModel.NotificationViewModel;
import com.studio.gora.ballsy.utils.BindingAdapters;

/**
 * Bits in mDirtyFlags: 0x1 means notification.user changed, 0x2 notification replaced, 0x4
 * viewModel replaced, 0x8 full rebind. The sender's views use mask 0xb = 0x8|0x2|0x1, title and
 * body 0xa = 0x8|0x2.
 */
public class FragmentNotificationBindingImpl extends FragmentNotificationBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on: mCallback1
     * (the whole card) is 1, mCallback2 (close) is 2.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, then userAvatar, userName, notificationTitle, notificationBody
        // and close at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which updateRegistration(0, ...) uses for notification.user.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.close.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notificationBody.setTag(null);
        this.notificationTitle.setTag(null);
        this.userAvatar.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the id of the "notification" variable, 12 of "viewModel"
        if (8 == variableId) {
            setNotification((NotificationModel) variable);
        } else if (12 == variableId) {
            setViewModel((NotificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotification(@Nullable NotificationModel Notification) {
        this.mNotification = Notification;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NotificationViewModel ViewModel) {
        // The handlers read mViewModel when clicked, so no view is rewritten for it.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNotificationUser((User) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNotificationUser(User NotificationUser, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationModel notification = mNotification;
        User notificationUser = null;
        Photo notificationUserUserPhoto = null;
        String notificationUserUserPhotoUrl = null;
        String notificationUserName = null;
        String notificationTitle = null;
        String notificationBody = null;

        if ((dirtyFlags & 0xbL) != 0) {

            // read notification.user
            notificationUser = notification != null ? notification.getUser() : null;
            // Follows the User itself, so a notifyChange on it rebinds the sender's views.
            updateRegistration(0, notificationUser);

            // read notification.user.userPhoto
            notificationUserUserPhoto = notificationUser != null ? notificationUser.getUserPhoto() : null;
            // read notification.user.name
            notificationUserName = notificationUser != null ? notificationUser.getName() : null;
            // read notification.user.userPhoto.url; no photo gives null, which shows empty_avatar
            notificationUserUserPhotoUrl = notificationUserUserPhoto != null ? notificationUserUserPhoto.getUrl() : null;

            if ((dirtyFlags & 0xaL) != 0) {
                // read notification.title
                notificationTitle = notification != null ? notification.getTitle() : null;
                // read notification.body
                notificationBody = notification != null ? notification.getBody() : null;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind. The handlers read mViewModel when clicked.
            this.close.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.notificationBody, notificationBody);
            TextViewBindingAdapter.setText(this.notificationTitle, notificationTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.loadPhotoSmallRounded(this.userAvatar, notificationUserUserPhotoUrl);
            TextViewBindingAdapter.setText(this.userName, notificationUserName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                NotificationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickNotification();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                NotificationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCLikClose();
                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notification.user
        flag 1 (0x2L): notification
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
