/*
 * Fills one chat-list row from a Dialog: the avatar from the user photo URL, the name, an
 * unread-count badge shown only when the count is positive, and the last message text, with a
 * string resource used when that text is empty. Setters and observer callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then writes only the views whose inputs changed. The dialog itself is not observed, but on
 * each binding pass its last message is registered as observed slot 0, so changes to that message
 * rebind the row.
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

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.models.Dialog;
import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.utils.BindingAdapters;

public class FragmentChatListDialogBindingImpl extends FragmentChatListDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentChatListDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five bound views into an array whose slots match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChatListDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is declared because one observable, the dialog's last message, is
        // registered in executeBindings. The slots are: 1 avatar, 2 name, 3 message text, 4 unread
        // badge.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags held only the binding markers used to locate these views, so they are cleared
        // once the views are captured.
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        this.messageUnreadCount.setTag(null);
        this.userAvatar.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the row is filled even before setDialog is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3. That bit falls inside both the 0xf and 0xa masks in
                // executeBindings, so every view is rewritten on the next pass; it also replaces
                // the field's initial all-ones value.
                mDirtyFlags = 0x8L;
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
            setDialog((Dialog) variable);
        }
        else {
            // Any id other than 7 leaves the binding untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable Dialog Dialog) {
        // Flag 1 marks the dialog as replaced. Views are not written here; requestRebind schedules
        // executeBindings to do that.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the dialog's last message, so any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogLastMessage((Message) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogLastMessage(Message DialogLastMessage, int fieldId) {
        // 0: whole object changed, 13: "text" property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true reports that this binding must rebind. An unknown fieldId
                    // returns false and is ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means changes arriving during this pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Dialog dialog = mDialog;
        boolean dialogLastMessageTextEmpty = false;
        String messageTextValue = null;
        String dialogValueName;
        String dialogValueUserPhotogetUrl;
        String dialogValueUnreadCount;
        int messageUnreadCountAndroidVisibility;
        String dialogLastMessageText;

        // 0xf covers all four flags, so the message text is recomputed on any change. The dialog
        // fields (mask 0xa: dialog replaced, or full invalidate) are recomputed only in those two
        // cases.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                Photo dialogValueUserPhoto;
                int dialogUnreadCount;
                if (dialog != null) {
                    dialogValueUserPhoto = dialog.getUserPhoto();
                    dialogValueName = dialog.getName();
                    dialogUnreadCount = dialog.getUnreadCount();
                }
                else {
                    dialogValueUserPhoto = null;
                    dialogValueName = null;
                    dialogUnreadCount = 0;
                }
                // A null dialog yields a null photo, a null name and a count of 0, so the avatar
                // gets a null URL and the badge is hidden.
                dialogValueUserPhotogetUrl = ((dialogValueUserPhoto) != (null)) ? (dialogValueUserPhoto.getUrl()) : (null);
                boolean dialogValueUnreadCountGT0 = dialogUnreadCount > 0;
                dialogValueUnreadCount = String.valueOf(dialogUnreadCount);
                if(dialogValueUnreadCountGT0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // Example: a count of 3 gives text "3" and VISIBLE. A count of 0 gives "0" and
                // GONE, so the badge text is set but not shown.
                messageUnreadCountAndroidVisibility = ((dialogValueUnreadCountGT0) ? (View.VISIBLE) : (View.GONE));
            }
            else {
                dialogValueUserPhotogetUrl = null;
                dialogValueName = null;
                dialogValueUnreadCount = null;
                messageUnreadCountAndroidVisibility = 0;
            }
            Message dialogLastMessage = ((dialog != null) ? (dialog.getLastMessage()) : (null));
            // Registering on every pass keeps the observer on whatever message the dialog holds
            // now, so changes to that message reach onFieldChange.
            updateRegistration(0, dialogLastMessage);
            dialogLastMessageText = ((dialogLastMessage != null) ? (dialogLastMessage.getText()) : (null));
            // Only an exact empty string counts as empty. A null text is not equal to "", so it is
            // passed through as null.
            dialogLastMessageTextEmpty = "".equals(dialogLastMessageText);
            if(dialogLastMessageTextEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        else {
            dialogLastMessageText = null;
            dialogValueUserPhotogetUrl = null;
            dialogValueName = null;
            dialogValueUnreadCount = null;
            messageUnreadCountAndroidVisibility = 0;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // an empty text means the last message is a photo
            messageTextValue = dialogLastMessageTextEmpty ? messageText.getResources().getString(R.string.photo) : dialogLastMessageText;
            // Example: text "" shows R.string.photo, "hi" shows "hi", and a missing last message
            // sets null.
            TextViewBindingAdapter.setText(this.messageText, messageTextValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The badge, avatar and name are written only when flag 1 or flag 3 is set, so a
            // change to the last message alone leaves them untouched.
            TextViewBindingAdapter.setText(this.messageUnreadCount, dialogValueUnreadCount);
            this.messageUnreadCount.setVisibility(messageUnreadCountAndroidVisibility);
            BindingAdapters.loadPhotoLargeRounded(this.userAvatar, dialogValueUserPhotogetUrl);
            TextViewBindingAdapter.setText(this.userName, dialogValueName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.lastMessage
        flag 1 (0x2L): dialog
        flag 2 (0x4L): dialog.lastMessage.text
        flag 3 (0x8L): null
    flag mapping end*/
}
