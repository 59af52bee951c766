/*
 * Keeps the register form and a User in step and forwards its taps. The constructor maps the view
 * tree into slots, creates six click callbacks and marks everything dirty. setUser, setHandler and
 * change notifications from the observed user OR bits into mDirtyFlags under a lock and ask for a
 * rebind. executeBindings then takes the flags and pushes the name, email, password and formatted
 * birthday into the views. Text watchers write edits back into whichever user is current, and
 * _internalCallbackOnClick routes taps by source id to the handler read at tap time.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.generated.callback.OnClickListener;
import com.studio.gora.ballsy.mainscreen.register.RegisterFragmentHandler;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.formatter.UserBirthdayFormatter;

/**
 * Binds the new user's name, email and password both ways, shows the chosen birthday and routes
 * six clicks to the handler. The sex labels are only wired to clicks; RegisterFragment colours
 * them itself.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression; their slot numbers are the bindings[] indices
     * the private constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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
    private final NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback28;
    /**
     * Each callback wraps this listener with a fixed source id that selects the handler method in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback29;
    @Nullable
    private final View.OnClickListener mCallback30;
    @Nullable
    private final View.OnClickListener mCallback31;
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final View.OnClickListener mCallback33;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the box's current text and copies it into the user held at that moment. Before
        // setUser, or after a null user is set, typed text is dropped. Taking mUser into a local
        // keeps the null check and the write on the same object.
        @Override
        public void onChange() {
            // Inverse of user.name
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEditText);
            // localize variables for thread safety
            User userSetName = mUser;
            boolean userSetNameJavaLangObjectNull = false;

            userSetNameJavaLangObjectNull = (userSetName) != (null);
            if (userSetNameJavaLangObjectNull) {
                userSetName.setName(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener emailEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the name watcher, writing the email box into setEmail.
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
    private InverseBindingListener passwordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern, writing the password box into setPassword.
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

    public FragmentRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0, bound views at 1-9 and id-only views at 10-17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the superclass parameter expects: for example, bindings[1] is
     * the name box, bindings[2] the email box and bindings[6] the password box. A wrong index
     * would fail with ClassCastException only where the types differ.
     */
    private FragmentRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the user at local field 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[12]
            , (TextView) bindings[9]
            , (Button) bindings[8]
            , (Guideline) bindings[13]
            , (TextView) bindings[17]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[11]
            , (TextInputEditText) bindings[6]
            , (TextInputLayout) bindings[16]
            , (TextView) bindings[10]
            , (Button) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clears the tags of the root and of the bound views in slots 1 to 9; the id-only views
        // keep theirs.
        this.dateOfBirthEditText.setTag(null);
        this.emailEditText.setTag(null);
        this.enter.setTag(null);
        this.enterWithFacebook.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.registrationButton.setTag(null);
        this.sexFemale.setTag(null);
        this.sexMan.setTag(null);
        // Attaches this binding to the root view so that it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback28 = new OnClickListener(this, 1);
        mCallback29 = new OnClickListener(this, 2);
        mCallback30 = new OnClickListener(this, 3);
        mCallback31 = new OnClickListener(this, 4);
        mCallback32 = new OnClickListener(this, 5);
        mCallback33 = new OnClickListener(this, 6);
        // Runs last, after every callback exists, so the first full rebind installs non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone selects every block in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the handler bit 0x2, which executeBindings never acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 14 and 1 return false, so the caller knows the layout lacks that
        // variable; a value of the wrong type throws ClassCastException in the cast.
        boolean variableSet = true;
        // 14: user, 1: handler
        if (14 == variableId) {
            setUser((User) variable);
        }
        else if (1 == variableId) {
            setHandler((RegisterFragmentHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User User) {
        // Moves observation from the previous user to this one before mUser changes, so
        // onFieldChange for local field 0 concerns the new user; a null user stops observation.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under id 14, the same id setVariable uses for the
        // user.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable RegisterFragmentHandler Handler) {
        // Clicks read mHandler when tapped, so the handler bit causes no view update.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the user is registered, at local field 0; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // 0 marks the whole user dirty; 4 (dateOfBirth, sent by setDateOfBirth after the date
        // picker) refreshes only the birthday text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other field id marks nothing and requests no rebind, so only a whole-user change or
        // a birthday change reaches the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that flags set while this pass runs stay
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        User user = mUser;
        String userName = null;
        String userEmail = null;
        String userPassword = null;
        String userBirthdayText = null;

        // 0x9 is a new user (0x1) or a full rebind (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            // A null user leaves the three strings null, so replacing the user with null writes
            // null into the boxes.
            if (user != null) {
                userName = user.getName();
                userEmail = user.getEmail();
                userPassword = user.getPassword();
            }
        }
        // 0xd adds user.dateOfBirth (0x4). With no user, null is passed to the formatter.
        if ((dirtyFlags & 0xdL) != 0) {
            userBirthdayText = UserBirthdayFormatter.format((user != null) ? user.getDateOfBirth() : null);
        }
        // Listeners and watchers are installed only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            // Source ids: 1 birthday, 2 man, 3 female, 4 register, 5 Facebook, 6 enter.
            this.dateOfBirthEditText.setOnClickListener(mCallback28);
            // The watcher calls the inverse listener on each text change; the before, on and after
            // hooks are left null.
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailEditTextandroidTextAttrChanged);
            this.enter.setOnClickListener(mCallback33);
            this.enterWithFacebook.setOnClickListener(mCallback32);
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordEditTextandroidTextAttrChanged);
            this.registrationButton.setOnClickListener(mCallback31);
            this.sexFemale.setOnClickListener(mCallback30);
            this.sexMan.setOnClickListener(mCallback29);
        }
        // Runs for a full rebind, a new user, or a birthday change alone.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.dateOfBirthEditText, userBirthdayText);
        }
        // Example: after a date is picked, onChangeUser sets 0x4. Since 0x4 & 0x9 is 0, this block
        // is skipped, and the typed name, email and password stay as they are while only the
        // birthday text changes.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.emailEditText, userEmail);
            TextViewBindingAdapter.setText(this.nameEditText, userName);
            TextViewBindingAdapter.setText(this.passwordEditText, userPassword);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean handlerJavaLangObjectNull = false;
        // localize variables for thread safety
        RegisterFragmentHandler handler = mHandler;
        handlerJavaLangObjectNull = (handler) != (null);
        // Ids match the callbacks built in the constructor, 1 to 6; any other id does nothing.
        switch(sourceId) {
            case 1: {
                if (handlerJavaLangObjectNull) {
                    handler.onClickBirthday();
                }
                break;
            }
            case 2: {
                if (handlerJavaLangObjectNull) {
                    handler.onClickSexMan();
                }
                break;
            }
            case 3: {
                if (handlerJavaLangObjectNull) {
                    handler.onClickSexFemale();
                }
                break;
            }
            case 4: {
                if (handlerJavaLangObjectNull) {
                    handler.onClickRegister();
                }
                break;
            }
            case 5: {
                if (handlerJavaLangObjectNull) {
                    handler.onClickAuthFacebook();
                }
                break;
            }
            case 6: {
                if (handlerJavaLangObjectNull) {
                    handler.onClickAuth();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): handler
        flag 2 (0x4L): user.dateOfBirth
        flag 3 (0x8L): null
    flag mapping end*/
}
