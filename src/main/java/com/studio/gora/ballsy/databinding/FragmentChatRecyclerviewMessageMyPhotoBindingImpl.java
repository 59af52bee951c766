/*
 * Binds a Message to a sent photo row: the photo view, the date text, the delivery tick and a
 * progress bar shown until delivery. setMessage and message listener callbacks mark mDirtyFlags
 * and request a rebind. executeBindings reads and clears the flags under the lock, then derives
 * the drawable, the date string, the visibility and the photo from the message. Every pass that
 * runs writes all four views, because a single 0x3 mask gates both the reads and the writes.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.utils.BindingAdapters;
import com.studio.gora.ballsy.utils.formatter.MessageDateFormatter;

public class FragmentChatRecyclerviewMessageMyPhotoBindingImpl extends FragmentChatRecyclerviewMessageMyPhotoBinding  {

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
    @NonNull
    private final ProgressBar mboundView4;

    public FragmentChatRecyclerviewMessageMyPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root FrameLayout, 1 the photo, 2 the date, 3 the tick and
        // 4 the progress bar, which has no public field and is kept privately as mboundView4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChatRecyclerviewMessageMyPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.done.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.messageDate.setTag(null);
        this.messagePhoto.setTag(null);
        setRootTag(root);
        // This runs after every view field is assigned, because it schedules a bind that writes to
        // each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 is the full-rebind bit, and it falls inside the 0x3 mask that
                // executeBindings checks.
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
        // Hooks the message into listener slot 0, so its change notifications come back through
        // onFieldChange.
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
     * Only a whole-message change with id 0 asks for a rebind. Any other field id returns false
     * and leaves the image, date and tick as they are until setMessage or invalidateAll runs.
     */
    private boolean onChangeMessage(Message messageVar, int fieldId) {
        // 0: the whole message changed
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
        long dirtyFlags = 0;
        // The flags are copied and zeroed atomically, so bits set during this pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long timestamp = 0;
        int progressVisibility = 0;
        boolean messageDelivered = false;
        Message message = mMessage;
        Drawable doneDrawable = null;
        String dateText = null;
        Photo messageImage = null;
        int deliveredVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null message leaves timestamp 0, delivered false and a null photo. That gives
                // a single tick, a visible progress bar and a null Photo for loadMessagePhoto.
                if (message != null) {
                    // read message.timestamp
                    timestamp = message.getTimestamp();
                    // read message.delivered
                    messageDelivered = message.isDelivered();
                    // read message.image
                    messageImage = message.getImage();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if(messageDelivered) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                // the progress bar is hidden once the message is delivered
                deliveredVisibility = ((messageDelivered) ? (View.GONE) : (View.VISIBLE));
            // double tick once delivered, single tick before
            doneDrawable = getDrawableFromResource(this.done, ((messageDelivered) ? (R.drawable.ic_done_all_16dp) : (R.drawable.ic_done_16dp)));
            dateText = MessageDateFormatter.format(timestamp);

            progressVisibility = deliveredVisibility;
        }
        // All four views are set together. This includes the progress bar's visibility and the
        // photo load through BindingAdapters.loadMessagePhoto, which receives whatever Photo the
        // message returned.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.done, doneDrawable);
            this.mboundView4.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.messageDate, dateText);
            BindingAdapters.loadMessagePhoto(this.messagePhoto, messageImage);
        }
    }
    // dirty flags: 0x1 message set, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
