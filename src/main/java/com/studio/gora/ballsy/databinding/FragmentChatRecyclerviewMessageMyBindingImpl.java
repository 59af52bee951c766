/*
 * Binds a Message to a sent chat row made of a text view, a date view and a delivery tick image,
 * and keeps those views in sync as the message changes. setMessage and listener callbacks through
 * onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and writes only the views whose inputs changed. The date and
 * the tick follow the timestamp and the delivered flag, while the text view is rewritten on every
 * pass.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.utils.formatter.MessageDateFormatter;

public class FragmentChatRecyclerviewMessageMyBindingImpl extends FragmentChatRecyclerviewMessageMyBinding  {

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
    private final FrameLayout mboundView0;

    public FragmentChatRecyclerviewMessageMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has four slots: index 0 is the root FrameLayout, 1 the message text,
        // 2 the date and 3 the tick image, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChatRecyclerviewMessageMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 holds the message, which
        // setMessage registers.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The tags are cleared once mapBindings has located each view, and invalidateAll then
        // schedules the first full bind.
        this.done.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageDate.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are replaced by the full-rebind
                // bit, which both masks in executeBindings include.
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
        // Registering at local field 0 before storing the field hooks the new message into
        // onFieldChange, so its later change notifications reach onChangeMessage.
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
     * A true result asks for a rebind; any other field id is ignored and returns false.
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
            // Taking and zeroing the flags under one lock means a change that arrives while views
            // are being written sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long timestamp = 0;
        boolean messageDelivered = false;
        Message message = mMessage;
        Drawable doneDrawable = null;
        String dateText = null;
        String messageText = null;

        // Mask 0x7 covers every flag, but the inner 0x5 mask excludes 0x2. For example, a
        // notification with id 13 sets only 0x2, and 0x2 & 0x5 is 0, so the timestamp and
        // delivered reads are skipped and only the text is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                    // With a null message the defaults stay: timestamp 0 is still formatted for
                    // the date, and delivered false picks the single-tick drawable.
                    if (message != null) {
                        // read message.timestamp
                        timestamp = message.getTimestamp();
                        // read message.delivered
                        messageDelivered = message.isDelivered();
                    }


                    if ((dirtyFlags & 0x5L) != 0) {
                        if(messageDelivered) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                // double tick once delivered, single tick before
                doneDrawable = getDrawableFromResource(this.done, ((messageDelivered) ? (R.drawable.ic_done_all_16dp) : (R.drawable.ic_done_16dp)));
                dateText = MessageDateFormatter.format(timestamp);
            }
                if (message != null) {
                    // read message.text
                    messageText = message.getText();
                }
        }
        // The date and the tick are written only under the same 0x5 mask that computed them, so a
        // pass with only 0x2 set never overwrites them with the null defaults.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.done, doneDrawable);
            TextViewBindingAdapter.setText(this.messageDate, dateText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, messageText);
        }
    }
    // dirty flags: 0x1 message set, 0x2 message property changed, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
