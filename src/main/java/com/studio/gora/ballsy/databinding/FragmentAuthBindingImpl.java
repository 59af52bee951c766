/*
 * Wires the fragment_auth views to a User and an AuthFragmentHandler. The email and password
 * fields are bound both ways: executeBindings writes the user's values into the edit texts, and
 * text watchers write edits back through setEmail and setPassword. Three buttons share one
 * numbered click listener type that calls back into _internalCallbackOnClick, which routes each id
 * to a handler method. Setters and user change notices set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the instance lock and applies
 * only the parts they cover.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.generated.callback.OnClickListener;
import com.studio.gora.ballsy.mainscreen.auth.AuthFragmentHandler;
import com.studio.gora.ballsy.models.User;

public class FragmentAuthBindingImpl extends FragmentAuthBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth, 6);
        sViewsWithIds.put(R.id.email_edit_text_layout, 7);
        sViewsWithIds.put(R.id.password_edit_text_layout, 8);
        sViewsWithIds.put(R.id.new_user, 9);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.email
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEditText);
            // localize variables for thread safety
            User userSetEmail = mUser;
            boolean userSetEmailJavaLangObjectNull = false;

            userSetEmailJavaLangObjectNull = (userSetEmail) != (null);
            if (userSetEmailJavaLangObjectNull) {
                userSetEmail.setEmail(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Works like the email listener, but for the password field and setPassword.
     */
    private InverseBindingListener passwordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.password
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEditText);
            // localize variables for thread safety
            User userSetPassword = mUser;
            boolean userSetPasswordJavaLangObjectNull = false;

            userSetPasswordJavaLangObjectNull = (userSetPassword) != (null);
            if (userSetPasswordJavaLangObjectNull) {
                userSetPassword.setPassword(((String) (callbackArg_0)));
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    public FragmentAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the five bound views and the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the User at slot 0; each array index here must
        // match the slot mapBindings gave that view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.support.design.widget.TextInputLayout) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.support.design.widget.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to find these views, so they no longer carry binding
        // markers.
        this.authButton.setTag(null);
        this.emailEditText.setTag(null);
        this.enterWithFacebook.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordEditText.setTag(null);
        this.registration.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 1);
        mCallback22 = new OnClickListener(this, 3);
        // Runs after the listeners exist, so the first executeBindings can attach all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 also passes the 0x5 mask in executeBindings, so a
                // full rebind reapplies both the listeners and the text.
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
        // These ids match the ones given to notifyPropertyChanged in setHandler and setUser; false
        // tells the caller the variable is not part of this layout, and an object of the wrong
        // type fails at the cast.
        if (1 == variableId) {
            setHandler((AuthFragmentHandler) variable);
        }
        else if (14 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable AuthFragmentHandler Handler) {

        this.mHandler = Handler;
        synchronized(this) {
            // Sets only 0x2, which neither branch of executeBindings tests: clicks read mHandler
            // when they happen, so a new handler takes effect without touching any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable User User) {
        // Moves the change observer from the old user to the new one under local field 0, so later
        // notices from this user reach onFieldChange.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // Only field id 0 marks the user dirty; any other field id returns false, so no rebind
        // follows from it.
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
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change made while bindings
            // run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AuthFragmentHandler handler = mHandler;
        User user = mUser;
        String userEmail = null;
        String userPassword = null;

        // Example: after setUser the flags are 0x1, so 0x1 & 0x5 is nonzero and the text is
        // refreshed, while 0x1 & 0x4 is zero and the listeners are left alone; a null user leaves
        // both strings null, which clears the fields.
        if ((dirtyFlags & 0x5L) != 0) {
            if (user != null) {
                userEmail = user.getEmail();
                userPassword = user.getPassword();
            }
        }
        // Listeners and text watchers are attached only on a full rebind, not on every user
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.authButton.setOnClickListener(mCallback20);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditTextandroidTextAttrChanged);
            this.enterWithFacebook.setOnClickListener(mCallback21);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditTextandroidTextAttrChanged);
            this.registration.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, userEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, userPassword);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean handlerJavaLangObjectNull = false;
        // localize variables for thread safety
        AuthFragmentHandler handler = mHandler;
        // The handler is read at click time; with no handler, or an id outside 1 to 3, the click
        // does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        switch(sourceId) {
            case 2: {
                if (handlerJavaLangObjectNull) {
                    handler.onClickFacebookAuth();
                }
                break;
            }
            case 3: {
                if (handlerJavaLangObjectNull) {
                    handler.onClickRegister();
                }
                break;
            }
            case 1: {
                if (handlerJavaLangObjectNull) {
                    handler.onClickEnter();
                }
                break;
            }
        }
    }
}
