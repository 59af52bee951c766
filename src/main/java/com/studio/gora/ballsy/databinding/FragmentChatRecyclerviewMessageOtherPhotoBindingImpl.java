/*
 * Data binding for an incoming photo message. setMessage stores the Message, watches it through
 * local field 0, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock. If either bit is set, it writes the
 * formatted timestamp into messageDate and loads message.image into messagePhoto. A whole-object
 * change notified on the watched Message sets 0x1 again, which rewrites the same two views.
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

import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.utils.BindingAdapters;
import com.studio.gora.ballsy.utils.formatter.MessageDateFormatter;

/**
 * Binds a Message to the incoming photo bubble: photo and date, as the outgoing one does without
 * tick and progress bar.
 */
public class FragmentChatRecyclerviewMessageOtherPhotoBindingImpl extends FragmentChatRecyclerviewMessageOtherPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentChatRecyclerviewMessageOtherPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: the root ConstraintLayout at 0, the photo at 1 and the date
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentChatRecyclerviewMessageOtherPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields (slot 0 holds the message), and bindings[2] and
        // bindings[1] become messageDate and messagePhoto in the base class.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings found the views by.
        this.mboundView0.setTag(null);
        this.messageDate.setTag(null);
        this.messagePhoto.setTag(null);
        setRootTag(root);
        // This first pass binds both views even before any message is set, showing the date for
        // timestamp 0 and a null photo.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 means the message was set and 0x2 means full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set; executeBindings resets the flags to 0.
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
        // 6 is the id of the "message" variable
        if (6 == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable Message message) {
        // Moves the observer from the previous message to this one, so its later changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, message);
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Variable id 6, as checked in setVariable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((Message) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) marks the binding dirty.
     */
    private boolean onChangeMessage(Message messageVar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // binding sets fresh bits and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long timestamp = 0;
        Message message = mMessage;
        String dateText = null;
        Photo messageImage = null;

        // Mask 0x3 covers both bits, so setting a message and a full rebind do the same work.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null message, timestamp stays 0 and the image stays null, so the date
                // text is still formatted from 0.
                if (message != null) {
                    // read message.timestamp
                    timestamp = message.getTimestamp();
                    // read message.image
                    messageImage = message.getImage();
                }
            dateText = MessageDateFormatter.format(timestamp);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.messageDate, dateText);
            BindingAdapters.loadMessagePhoto(this.messagePhoto, messageImage);
        }
    }
    // dirty flags: 0x1 message set, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
