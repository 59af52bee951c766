package com.studio.gora.ballsy.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.generated.callback.OnClickListener;
import com.studio.gora.ballsy.utils.formatter.UserBirthdayFormatter;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding implements OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that carry an id but no binding expression; each number is that view's slot in the
        // bound-view array.
        sViewsWithIds.put(R.id.registration, 10);
        sViewsWithIds.put(R.id.name_edit_text_layout, 11);
        sViewsWithIds.put(R.id.email_edit_text_layout, 12);
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.date_of_birth, 14);
        sViewsWithIds.put(R.id.sex, 15);
        sViewsWithIds.put(R.id.password_edit_text_layout, 16);
        sViewsWithIds.put(R.id.have_an_account, 17);
    }

    // views
    @NonNull
    private final NestedScrollViewHolder mboundView0Holder = null;
}
