/*
 * Binds a Message to a received text row with a date view and a text view. setMessage and listener
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the bits under the lock. It rewrites the date only when the message itself or everything
 * changed, while it rewrites the text on any change.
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
import android.widget.TextView;

import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.utils.formatter.MessageDateFormatter;

public class FragmentChatRecyclerviewMessageOtherBindingImpl extends FragmentChatRecyclerviewMessageOtherBinding  {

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

    public FragmentChatRecyclerviewMessageOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root ConstraintLayout, 1 the message text and 2 the
        // date, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentChatRecyclerviewMessageOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageDate.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // This is called last, so the first bind is scheduled only after every view field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x4, which both masks in executeBindings include,
                // so the next pass writes both views.
                mDirtyFlags = 0x4L;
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
        // Registers the new message in listener slot 0 before storing it, so its notifications
        // arrive in onChangeMessage.
        updateRegistration(0, message);
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((Message) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks for a rebind; ids other than 0 and 13 are ignored.
     */
    private boolean onChangeMessage(Message messageVar, int fieldId) {
        // 0: the whole message changed, 13: a single bindable property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one synchronized block lets a change that arrives
            // mid-pass set bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long timestamp = 0;
        Message message = mMessage;
        String dateText = null;
        String messageText = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: a notification with id 13 sets 0x2, and 0x2 & 0x5 is 0, so the timestamp is
            // not read or formatted and only the text view is refreshed.
            if ((dirtyFlags & 0x5L) != 0) {

                    // A null message leaves timestamp at 0, which is still formatted, and leaves
                    // the text at null.
                    if (message != null) {
                        // read message.timestamp
                        timestamp = message.getTimestamp();
                    }
                dateText = MessageDateFormatter.format(timestamp);
            }
                if (message != null) {
                    // read message.text
                    messageText = message.getText();
                }
        }
        // This is guarded by the same mask that computed dateText, so the date view is never
        // overwritten with the null default.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.messageDate, dateText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, messageText);
        }
    }
    // dirty flags: 0x1 message set, 0x2 message property changed, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
