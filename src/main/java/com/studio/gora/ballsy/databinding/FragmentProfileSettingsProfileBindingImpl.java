/*
 * Binds a User and a ProfileSettingsProfileViewModel to the profile settings views through a bit
 * set of dirty flags. Setters and observed-property callbacks OR bits into mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits, recomputes only the values whose
 * masks match, and writes them to the views. Text typed into the name, about and location fields
 * flows back into the user through three inverse listeners, and eight click callbacks route taps
 * to the view model. invalidateAll sets the one bit that makes every block run, including the
 * listener setup.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.generated.callback.OnClickListener;
import com.studio.gora.ballsy.mainscreen.profile.settings.settings.ProfileSettingsProfileViewModel;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.formatter.UserBirthdayFormatter;

/**
 * Implementing the Listener lets each OnClickListener built in the constructor call
 * _internalCallbackOnClick with its own fixed id.
 */
public class FragmentProfileSettingsProfileBindingImpl extends FragmentProfileSettingsProfileBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id here are stored at fixed slots 13 to 21 of the bindings array.
        // Slots 0 to 12 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 13);
        sViewsWithIds.put(R.id.replenish_container, 14);
        sViewsWithIds.put(R.id.user_name, 15);
        sViewsWithIds.put(R.id.user_birthday, 16);
        sViewsWithIds.put(R.id.user_sex, 17);
        sViewsWithIds.put(R.id.user_about, 18);
        sViewsWithIds.put(R.id.user_language, 19);
        sViewsWithIds.put(R.id.user_location, 20);
        sViewsWithIds.put(R.id.feedback, 21);
    }
    @NonNull
    private final ScrollView mboundView0;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private InverseBindingListener aboutEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.about
            //         is user.setAbout((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(aboutEditText);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            User user = mUser;

            // When no user is bound, the typed text is stored nowhere in the model; the field
            // keeps showing it until a rebind rewrites the text.
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                // Writes straight into the model. This listener sets no dirty bit itself, so the
                // edit does not by itself schedule the field to be rewritten.
                user.setAbout(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the about listener, but it copies the location field's text into the user.
     */
    private InverseBindingListener locationEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.location
            //         is user.setLocation((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(locationEditText);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            User user = mUser;

            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setLocation(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern again, but it copies the name field's text into the user.
     */
    private InverseBindingListener userNameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.name
            //         is user.setName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userNameEditText);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            User user = mUser;

            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setName(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x40, which
     * is enough for the first executeBindings to run every block.
     */
    private long mDirtyFlags = -1L;
    public FragmentProfileSettingsProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array, matching the slots 0 to 21 read in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentProfileSettingsProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for viewModel.userSex and 1 for the user. Each
        // array index selects a view, so the order of the arguments must match the base
        // constructor's parameter list.
        super(bindingComponent, root, 2
            , (EditText) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[21]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (EditText) bindings[10]
            , (TextView) bindings[12]
            , (RecyclerView) bindings[13]
            , (Button) bindings[2]
            , (ConstraintLayout) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[15]
            , (EditText) bindings[3]
            , (TextView) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the tags on the views taken from slots 0 to 12, which are the views not located
        // through sViewsWithIds.
        this.aboutEditText.setTag(null);
        this.birtdayEditText.setTag(null);
        this.creditsNumber.setTag(null);
        this.deleteAccount.setTag(null);
        this.languageEn.setTag(null);
        this.languageRu.setTag(null);
        this.locationEditText.setTag(null);
        this.logoutButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.replenishButton.setTag(null);
        this.userNameEditText.setTag(null);
        this.userSexFemale.setTag(null);
        this.userSexMale.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 8);
        mCallback7 = new OnClickListener(this, 7);
        mCallback6 = new OnClickListener(this, 6);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Marks everything dirty and requests the first rebind, so values and listeners are
        // applied even if no setter is ever called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here, because 0x40 is part of every
                // mask checked in executeBindings and so already covers any other pending bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x40 before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 14 or 12, so the caller can tell the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 14: user
        if (14 == variableId) {
            setUser((User) variable);
        }
        // 12: viewModel
        else if (12 == variableId) {
            setViewModel((ProfileSettingsProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User User) {
        // Registers the new user in observable slot 1 before storing it, so its property changes
        // arrive in onFieldChange case 1. Whatever object was in that slot before is replaced.
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            // 0x2 is part of every user mask (0x7a, 0x4a, 0x42, 0x62, 0x52) but not of 0x45. A new
            // user therefore refreshes all texts, the credits and the language colors, but not the
            // sex colors.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ProfileSettingsProfileViewModel ViewModel) {
        // The view model itself is not registered. Only its userSex field is observed, and that
        // registration happens in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls only in the 0x45 mask, so a new view model re-registers userSex and
            // recomputes the sex highlighting, while the user texts are left untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Returning true means a bit
        // was set and a rebind is wanted; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserSex((ObservableInt) object, fieldId);
            case 1 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserSex(ObservableInt ViewModelUserSex, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableInt reports. It sets 0x1, so only the
        // sex colors are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // fieldId 0 means the whole user changed and is treated like setUser. Id 10 sets the
        // balance bit 0x8, id 4 the dateOfBirth bit 0x10 and id 5 the language bit 0x20. Any other
        // id sets nothing and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock. A change that arrives while views are
            // being written then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The two variables are read once, so the whole pass works from one user and one view
        // model even if a setter runs meanwhile.
        User user = mUser;
        ProfileSettingsProfileViewModel viewModel = mViewModel;
        String userNameText = null;
        String userAboutText = null;
        String userLocationText = null;
        String userLanguageCode = null;
        String userBirthdayText = null;
        String creditsText = null;
        int userBalance = 0;
        boolean languageIsRu = false;
        boolean languageIsEn = false;
        int languageRuColor = 0;
        int languageEnColor = 0;
        ObservableInt viewModelUserSex = null;
        int userSexValue = 0;
        boolean userSexIsMale = false;
        boolean userSexIsFemale = false;
        int userSexMaleColor = 0;
        int userSexFemaleColor = 0;

        // 0x7a gathers every user-related bit: 0x2, 0x8, 0x10, 0x20 and 0x40. Each nested mask
        // pairs 0x2 and 0x40 with one property bit.
        if ((dirtyFlags & 0x7aL) != 0) {

                if ((dirtyFlags & 0x4aL) != 0) {

                        // read user.balance
                        userBalance = ((user != null) ? user.getBalance() : 0);

                        // the plural is resolved twice, only the second result is used
                        creditsNumber.getResources().getQuantityString(R.plurals.credits, userBalance, Integer.valueOf(userBalance));
                        // With no user the balance is 0, so the zero form of the plural is shown.
                        // The count chooses the plural form and also fills the format argument;
                        // for example, a balance of 3 gives the form for 3 with 3 inserted.
                        creditsText = creditsNumber.getResources().getQuantityString(R.plurals.credits, userBalance, Integer.valueOf(userBalance));
                }
                if ((dirtyFlags & 0x42L) != 0) {

                        // Name, about and location are read only on a whole-user change (0x2) or a
                        // full invalidate, since onChangeUser has no bit for them. With no user,
                        // all three stay null.
                        if (user != null) {
                                // read user.about
                                userAboutText = user.getAbout();
                                // read user.location
                                userLocationText = user.getLocation();
                                // read user.name
                                userNameText = user.getName();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (user != null) {
                                // read user.language
                                userLanguageCode = user.getLanguage();
                        }

                        // A null language leaves both flags false, so neither label is
                        // highlighted. For example, "ru" makes languageIsRu true, which gives
                        // languageRu colorPrimary and languageEn black.
                        if (userLanguageCode != null) {
                                languageIsRu = userLanguageCode.equals("ru");
                                languageIsEn = userLanguageCode.equals("en");
                        }
                if((dirtyFlags & 0x62L) != 0) {

                        if(languageIsRu) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                }
                if((dirtyFlags & 0x62L) != 0) {

                        if(languageIsEn) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                }

                        // highlight the selected language
                        languageRuColor = languageIsRu ? getColorFromResource(languageRu, R.color.colorPrimary) : getColorFromResource(languageRu, R.color.black);
                        languageEnColor = languageIsEn ? getColorFromResource(languageEn, R.color.colorPrimary) : getColorFromResource(languageEn, R.color.black);
                }
                // Only a whole-user change, a dateOfBirth change (0x10) or the full invalidate
                // reformats the birthday. The formatter receives null when no user is bound.
                if ((dirtyFlags & 0x52L) != 0) {

                        // read UserBirthdayFormatter.format(user.dateOfBirth)
                        userBirthdayText = UserBirthdayFormatter.format((user != null) ? user.getDateOfBirth() : null);
                }
        }
        // 0x45 covers a userSex change (0x1), a new view model (0x4) and the full invalidate, and
        // does not depend on the user.
        if ((dirtyFlags & 0x45L) != 0) {

                        if (viewModel != null) {
                                // read viewModel.userSex
                                viewModelUserSex = viewModel.userSex;
                        }
                        // Registers slot 0 even when the value is null. This drops the
                        // ObservableInt taken from any earlier view model and observes the current
                        // one, whose changes come back as bit 0x1.
                        updateRegistration(0, viewModelUserSex);

                        if (viewModelUserSex != null) {
                                // With no view model or no userSex, the value stays 0. That
                                // matches neither 1 nor 2, so both sex labels are black.
                                userSexValue = viewModelUserSex.get();
                        }

                        // read viewModel.userSex == 1
                        userSexIsMale = (userSexValue) == (1);
                        // read viewModel.userSex == 2
                        userSexIsFemale = (userSexValue) == (2);
                if((dirtyFlags & 0x45L) != 0) {

                        if(userSexIsMale) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
                if((dirtyFlags & 0x45L) != 0) {

                        if(userSexIsFemale) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                }

                        // highlight the selected sex
                        userSexMaleColor = userSexIsMale ? getColorFromResource(userSexMale, R.color.colorPrimary) : getColorFromResource(userSexMale, R.color.black);
                        userSexFemaleColor = userSexIsFemale ? getColorFromResource(userSexFemale, R.color.colorPrimary) : getColorFromResource(userSexFemale, R.color.black);
        }
        // The three text fields are rewritten only under 0x42. An unrelated change, such as a
        // balance update, therefore leaves them as the user typed them.
        if ((dirtyFlags & 0x42L) != 0) {

            TextViewBindingAdapter.setText(this.aboutEditText, userAboutText);
            TextViewBindingAdapter.setText(this.locationEditText, userLocationText);
            TextViewBindingAdapter.setText(this.userNameEditText, userNameText);
        }
        // 0x40 is set only by invalidateAll, so the text watchers that feed the inverse listeners
        // and the click callbacks are attached on the full pass, not on every rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.aboutEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, aboutEditTextandroidTextAttrChanged);
            this.birtdayEditText.setOnClickListener(mCallback2);
            this.deleteAccount.setOnClickListener(mCallback7);
            this.languageEn.setOnClickListener(mCallback6);
            this.languageRu.setOnClickListener(mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.locationEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, locationEditTextandroidTextAttrChanged);
            this.logoutButton.setOnClickListener(mCallback8);
            this.replenishButton.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.userNameEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, userNameEditTextandroidTextAttrChanged);
            this.userSexFemale.setOnClickListener(mCallback4);
            this.userSexMale.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            TextViewBindingAdapter.setText(this.birtdayEditText, userBirthdayText);
        }
        // Runs for a whole-user change, a balance change (0x8) or the full invalidate, writing the
        // plural text computed above.
        if ((dirtyFlags & 0x4aL) != 0) {

            TextViewBindingAdapter.setText(this.creditsNumber, creditsText);
        }
        // Both language colors are written together. Because "ru" and "en" exclude each other, at
        // most one label carries colorPrimary.
        if ((dirtyFlags & 0x62L) != 0) {

            this.languageEn.setTextColor(languageEnColor);
            this.languageRu.setTextColor(languageRuColor);
        }
        // The same holds for sex: the values 1 and 2 exclude each other, so at most one of the two
        // labels is highlighted.
        if ((dirtyFlags & 0x45L) != 0) {

            this.userSexFemale.setTextColor(userSexFemaleColor);
            this.userSexMale.setTextColor(userSexMaleColor);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Every case reads
        // mViewModel at click time and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                // viewModel
                ProfileSettingsProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickReplenish();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfileSettingsProfileViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Passes the clicked view, which is the birthday field, on to the view model.
                    viewModel.onClickBirthday(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfileSettingsProfileViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // 1 and 2 are the same values executeBindings compares userSex against when it
                    // highlights the male and female labels.
                    viewModel.onChangeSex(1);
                }
                break;
            }
            case 4: {
                // viewModel
                ProfileSettingsProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onChangeSex(2);
                }
                break;
            }
            case 5: {
                // viewModel
                ProfileSettingsProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // "ru" and "en" are the same strings executeBindings compares with
                    // user.language when it colors the language labels.
                    viewModel.onChangeLanguage("ru");
                }
                break;
            }
            case 6: {
                // viewModel
                ProfileSettingsProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onChangeLanguage("en");
                }
                break;
            }
            case 7: {
                // user
                User user = mUser;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ProfileSettingsProfileViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Passes the current user, which may be null; only the view model is checked
                    // before the call.
                    viewModel.onClickDeleteAccount(user);
                }
                break;
            }
            case 8: {
                // viewModel
                ProfileSettingsProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickLogOut();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.userSex
        flag 1 (0x2L): user
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): user.balance
        flag 4 (0x10L): user.dateOfBirth
        flag 5 (0x20L): user.language
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.userSex == 1 is false
        flag 8 (0x100L): viewModel.userSex == 1 is true
        flag 9 (0x200L): "ru".equals(user.language) is false
        flag 10 (0x400L): "ru".equals(user.language) is true
        flag 11 (0x800L): viewModel.userSex == 2 is false
        flag 12 (0x1000L): viewModel.userSex == 2 is true
        flag 13 (0x2000L): "en".equals(user.language) is false
        flag 14 (0x4000L): "en".equals(user.language) is true
    flag mapping end*/
}
