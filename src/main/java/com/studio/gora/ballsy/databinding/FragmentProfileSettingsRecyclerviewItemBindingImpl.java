/*
 * Concrete binding for the photo list item: it maps the inflated views to fields, keeps the
 * current Photo, and loads its url into the inner ImageView through BindingAdapters.loadPhoto.
 * setPhoto and invalidateAll set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock, and it pushes the url to the view only when
 * one of them is set.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.utils.BindingAdapters;

public class FragmentProfileSettingsRecyclerviewItemBindingImpl extends FragmentProfileSettingsRecyclerviewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills; slots 0 and 1 hold the root
        // FrameLayout and the ImageView kept in mboundView1, and slots 2 and 3 the views handed to
        // the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.avatar_image, 3);
    }

    /**
     * Bit 0x1 marks a new photo and 0x2 a full refresh; the starting value of -1 sets every bit
     * until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentProfileSettingsRecyclerviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentProfileSettingsRecyclerviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Any id other than 3 returns false and leaves the binding unchanged.
        boolean variableSet = true;
        // 3 is the id of the "photo" variable
        if (3 == variableId) {
            setPhoto((com.studio.gora.ballsy.models.Photo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhoto(@Nullable Photo Photo) {
        // The field is written before the flag is set, so the pass that requestRebind triggers
        // reads the new photo; notifyPropertyChanged(3) tells listeners on this binding that photo
        // changed.
        this.mPhoto = Photo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags under the lock means a setPhoto that arrives during
            // this pass marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String photoUrl = null;
        com.studio.gora.ballsy.models.Photo photo = mPhoto;

        // Mask 0x3 covers both the photo bit and the full-refresh bit; with a null photo the url
        // stays null, and loadPhoto still receives that null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (photo != null) {
                // read photo.url
                photoUrl = photo.getUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadPhoto(this.mboundView1, photoUrl);
        }
    }
}
