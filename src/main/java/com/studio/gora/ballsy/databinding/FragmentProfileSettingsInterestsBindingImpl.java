/*
 * Binds the interests settings layout to a ProfileSettingsInterestViewModel. It colours the male
 * and female labels by the model's observable interestSex value and turns taps on them into
 * onChangeInterestSex calls. setViewModel and observed changes of interestSex set bits in
 * mDirtyFlags. executeBindings then re-registers the observer and recomputes both colours, and on
 * a full rebind it also attaches the two click callbacks. Clicks read the model at tap time, so
 * they follow whichever model is current.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.generated.callback.OnClickListener;
import com.studio.gora.ballsy.mainscreen.profile.settings.interests.ProfileSettingsInterestViewModel;

import io.apptik.widget.MultiSlider;

public class FragmentProfileSettingsInterestsBindingImpl extends FragmentProfileSettingsInterestsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without expressions take slots 3 to 9; the two bound labels use slots 1 and 2, and
        // the root uses slot 0.
        sViewsWithIds.put(R.id.sex, 3);
        sViewsWithIds.put(R.id.age, 4);
        sViewsWithIds.put(R.id.min_age, 5);
        sViewsWithIds.put(R.id.min_max_age_delimiter, 6);
        sViewsWithIds.put(R.id.max_age, 7);
        sViewsWithIds.put(R.id.age_range_slider, 8);
        sViewsWithIds.put(R.id.empty_view, 9);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    // callbacks
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback14;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentProfileSettingsInterestsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, for indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentProfileSettingsInterestsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: observer slot 0 watches viewModel.interestSex.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (MultiSlider) bindings[8]
            , (View) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.sexFemale.setTag(null);
        this.sexMale.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough because the 0x7 mask includes it. Bits 0x1 and 0x2 come
                // from the observer and from setViewModel.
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
        // 12 is the variable id for viewModel; any other id returns false.
        if (12 == variableId) {
            setViewModel((ProfileSettingsInterestViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileSettingsInterestViewModel ViewModel) {
        // The model itself is not observed; only its interestSex field is, and that registration
        // happens during executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, and its change notice sets bit 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInterestSex((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInterestSex(ObservableInt ViewModelInterestSex, int fieldId) {
        // Only field id 0 triggers a rebind; a notice with any other id returns false.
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
        // Snapshots and clears the flags under the lock, so a change that arrives mid-pass is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorColorPrimarySexMaleColorBlackSexFem = 0;
        ProfileSettingsInterestViewModel viewModel = mViewModel;
        int colorColorPrimarySexFemaleColorBlackSexFe = 0;
        int viewModelInterestSex0 = 0;
        ObservableInt viewModelInterestSex = null;
        boolean viewModelInterestSex2 = false;
        boolean viewModelInterestSex1 = false;

        // Mask 0x7 covers all three bits, so any change recomputes both colours.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.interestSex
                    viewModelInterestSex = viewModel.interestSex;
                }
                // Registration is redone on every pass, so the observer follows a replaced model's
                // interestSex. A null model registers null and leaves the value at 0.
                updateRegistration(0, viewModelInterestSex);


                if (viewModelInterestSex != null) {
                    // read viewModel.interestSex.get()
                    viewModelInterestSex0 = viewModelInterestSex.get();
                }


                // read viewModel.interestSex.get() == 1
                viewModelInterestSex2 = (viewModelInterestSex0) == (1);
                // read viewModel.interestSex.get() == 2
                viewModelInterestSex1 = (viewModelInterestSex0) == (2);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelInterestSex2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelInterestSex1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.interestSex.get() == 1 ? @color/colorPrimary : @color/black
                colorColorPrimarySexMaleColorBlackSexFem = ((viewModelInterestSex2) ? (getColorFromResource(sexMale, R.color.colorPrimary)) : (getColorFromResource(sexMale, R.color.black)));
                // read viewModel.interestSex.get() == 2 ? @color/colorPrimary : @color/black
                colorColorPrimarySexFemaleColorBlackSexFe = ((viewModelInterestSex1) ? (getColorFromResource(sexFemale, R.color.colorPrimary)) : (getColorFromResource(sexFemale, R.color.black)));
        }

        // Listeners are set only on a full rebind: sexFemale gets source 1 and sexMale gets source
        // 2.
        if ((dirtyFlags & 0x4L) != 0) {

            this.sexFemale.setOnClickListener(mCallback14);
            this.sexMale.setOnClickListener(mCallback15);
        }
        // Value 1 gives the male label colorPrimary and the female label black, and value 2 gives
        // the reverse. Any other value, including 0 from a missing model, leaves both labels
        // black. Each colour is resolved through the label's own resources.
        if ((dirtyFlags & 0x7L) != 0) {

            this.sexFemale.setTextColor(colorColorPrimarySexFemaleColorBlackSexFe);
            this.sexMale.setTextColor(colorColorPrimarySexMaleColorBlackSexFem);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel
        ProfileSettingsInterestViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Source 1, the female label, passes 2, and source 2, the male label, passes 1. These are
        // the same values for which the colour checks highlight each label.
        switch(sourceId) {
            case 1: {
                // viewModel != null


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A tap with no model set does nothing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onChangeInterestSex(2);
                }
                break;
            }
            case 2: {
                // viewModel != null


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onChangeInterestSex(1);
                }
                break;
            }
        }
    }
}
