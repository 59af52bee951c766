/*
 * Writes a User into a liked-user row: the name, the avatar from the user photo URL, and a
 * last-seen text built by LastSeenDateFormatter. Unlike the dialog row, setDialog registers the
 * user itself as observed slot 0. Any whole-object change on it, reported as field 0, sets flag 0
 * and rebinds the row. Only two flags exist: 0x1 for the user and 0x2 from invalidateAll. Either
 * one rewrites all three views.
 */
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

import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.BindingAdapters;
import com.studio.gora.ballsy.utils.formatter.LastSeenDateFormatter;

public class FragmentChatListDialogLikedBindingImpl extends FragmentChatListDialogLikedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentChatListDialogLikedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views: slot 0 root, 1 avatar, 2 name, 3 active time, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChatListDialogLikedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the observed User.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.activeTime.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userAvatar.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Sets flag 1, so the first pass fills the row even if setDialog is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: id of the "dialog" variable
        if (7 == variableId) {
            setDialog((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable User Dialog) {
        // Registration happens before the field is stored, so slot 0 follows the newly set user.
        updateRegistration(0, Dialog);
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialog((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialog(User Dialog, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            // Only whole-object notifications count. A notification for a single property returns
            // false and causes no rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dialogLastSeen = 0;
        String dialogValuePhotogetUrl = null;
        String dialogName = null;
        String dialogLastSeenLongToStringCastingNull = null;
        Photo dialogPhoto = null;
        // The field is read once into a local, so one pass works with a single user.
        User dialog = mDialog;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null user gives last-seen 0, a null photo and a null name. The 0 is still
                // passed to the formatter.
                dialogLastSeen = ((dialog != null) ? (dialog.getLastSeen()) : (0));
                dialogPhoto = ((dialog != null) ? (dialog.getUserPhoto()) : (null));
                dialogName = ((dialog != null) ? (dialog.getName()) : (null));
            if((dirtyFlags & 0x3L) != 0) {
                    dialogLastSeenLongToStringCastingNull = LastSeenDateFormatter.format(dialogLastSeen);
                    dialogValuePhotogetUrl = ((dialogPhoto) != (null)) ? (dialogPhoto.getUrl()) : (null);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Any set flag rewrites all three views. No single property is tracked on its own.
            TextViewBindingAdapter.setText(this.activeTime, dialogLastSeenLongToStringCastingNull);
            BindingAdapters.loadPhotoLargeRounded(this.userAvatar, dialogValuePhotogetUrl);
            TextViewBindingAdapter.setText(this.userName, dialogName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
