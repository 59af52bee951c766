/*
 * Binds the chat screen layout to a chat user, a draft message and a ChatViewModel. Setters and
 * observable callbacks set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object's lock and refreshes only the views whose inputs changed.
 * Text typed into commentMessage flows back into the current Message through an inverse listener.
 * Five click listeners pass a source id through _internalCallbackOnClick to the view model. The
 * bits are 0x1 user, 0x2 alert visibility, 0x4 message, 0x8 placeholder visibility, 0x10 view
 * model, 0x20 message text and 0x40 full refresh.
 */
package com.studio.gora.ballsy.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.studio.gora.ballsy.R;

public class FragmentChatBindingImpl extends FragmentChatBinding implements com.studio.gora.ballsy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, each mapped to its slot in the bindings
        // array; slots 12 to 17 are filled by id rather than by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_for_toolbar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.call_button, 14);
        sViewsWithIds.put(R.id.recycler_view, 15);
        sViewsWithIds.put(R.id.delimiter, 16);
        sViewsWithIds.put(R.id.add_comment_container, 17);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener commentMessageandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs after commentMessage's text changes and copies the string into the current Message,
        // so the model follows what the user types.
        @Override
        public void onChange() {
            // Inverse of message.text
            String viewModelMessageText = android.databinding.adapters.TextViewBindingAdapter.getTextString(commentMessage);
            // message != null
            boolean viewModelMessageJavaLangObjectNull = false;
            // message
            com.studio.gora.ballsy.models.Message viewModelMessage = mMessage;

            // With no Message set, the typed text is dropped rather than stored anywhere.
            viewModelMessageJavaLangObjectNull = (viewModelMessage) != (null);
            if (viewModelMessageJavaLangObjectNull) {




                viewModelMessage.setText(((java.lang.String) (viewModelMessageText)));
            }
        }
    };
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentChatBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, indices 0 to 17, covering the tagged views and the
        // id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentChatBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching the localFieldId cases 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.support.constraint.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.support.design.widget.AppBarLayout) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.EditText) bindings[9]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        // Clears each bound view's layout tag once the view has been found and stored.
        this.alertCreditMessage.setTag(null);
        this.commentMessage.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.moreButton.setTag(null);
        this.postComment.setTag(null);
        this.saveButton.setTag(null);
        this.takePhoto.setTag(null);
        this.textView3.setTag(null);
        this.youLikeEachOther.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it again.
        setRootTag(root);
        // listeners
        mCallback9 = new com.studio.gora.ballsy.generated.callback.OnClickListener(this, 1);
        // Each listener carries a source id from 1 to 5 that _internalCallbackOnClick switches on;
        // the field number and the id differ, e.g. mCallback9 carries id 1 and mCallback13 carries
        // id 5.
        mCallback13 = new com.studio.gora.ballsy.generated.callback.OnClickListener(this, 5);
        mCallback11 = new com.studio.gora.ballsy.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.studio.gora.ballsy.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.studio.gora.ballsy.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass with bit 0x40 alone, which every mask tested in executeBindings
        // includes, so all views are filled once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, since 0x40 by itself already selects every
                // branch of executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the refresh bit from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare, so a caller can tell the variable was
     * ignored; a value of the wrong type for a known id fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setInter((com.studio.gora.ballsy.models.User) variable);
        }
        else if (6 == variableId) {
            setMessage((com.studio.gora.ballsy.models.Message) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.studio.gora.ballsy.mainscreen.chat.viewModel.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInter(@Nullable com.studio.gora.ballsy.models.User Inter) {
        // Moves observation to the new User in slot 0, so its later change reports reach
        // onChangeInter; notifyPropertyChanged then tells this binding's own listeners, and
        // requestRebind schedules executeBindings.
        updateRegistration(0, Inter);
        this.mInter = Inter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable com.studio.gora.ballsy.models.Message Message) {
        updateRegistration(2, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.studio.gora.ballsy.mainscreen.chat.viewModel.ChatViewModel ViewModel) {
        // Unlike the other two setters this registers nothing; the view model's two ObservableInt
        // fields are registered in executeBindings each time they are read.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 user, 1 alert visibility, 2
        // message, 3 placeholder visibility. Returning true means a bit was set and a rebind is
        // wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeInter((com.studio.gora.ballsy.models.User) object, fieldId);
            case 1 :
                return onChangeViewModelAlertMessageVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeMessage((com.studio.gora.ballsy.models.Message) object, fieldId);
            case 3 :
                return onChangeViewModelPlaceHolderVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInter(com.studio.gora.ballsy.models.User Inter, int fieldId) {
        // Field id 0 stands for a change to the whole object, so the complete user block is
        // redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlertMessageVisibility(android.databinding.ObservableInt ViewModelAlertMessageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(com.studio.gora.ballsy.models.Message Message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceHolderVisibility(android.databinding.ObservableInt ViewModelPlaceHolderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change arriving during this pass
            // sets a fresh bit and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.studio.gora.ballsy.models.User inter = mInter;
        com.studio.gora.ballsy.models.Message message = mMessage;
        java.lang.String interUserPhotoUrl = null;
        android.databinding.ObservableInt viewModelAlertMessageVisibility = null;
        boolean interLocationEmpty = false;
        java.lang.String interLocation = null;
        int interLocationEmptyViewGONEViewVISIBLE = 0;
        java.lang.String interUserName = null;
        java.lang.String messageText = null;
        com.studio.gora.ballsy.mainscreen.chat.viewModel.ChatViewModel viewModel = mViewModel;
        int viewModelAlertMessageVisibilityGet = 0;
        android.databinding.ObservableInt viewModelPlaceHolderVisibility = null;
        com.studio.gora.ballsy.models.Photo interUserPhoto = null;
        int viewModelPlaceHolderVisibilityGet = 0;

        // User block, run when the user changed or on a full refresh. A null user leaves photo URL
        // and location null, while UserNameFormatter still receives the null user.
        if ((dirtyFlags & 0x41L) != 0) {



                if (inter != null) {
                    // read inter.userPhoto
                    interUserPhoto = inter.getUserPhoto();
                    // read inter.location
                    interLocation = inter.getLocation();
                }


                // read UserNameFormatter.format(inter)
                interUserName = com.studio.gora.ballsy.utils.formatter.UserNameFormatter.format(inter);


                // A user without a photo gives a null URL, which is still passed to
                // loadPhotoSmallRounded below.
                if (interUserPhoto != null) {
                    // read inter.userPhoto.url
                    interUserPhotoUrl = interUserPhoto.getUrl();
                }


                // read inter.location is empty
                interLocationEmpty = "".equals(interLocation);
            // The visibility chosen below hides mboundView4 only for an empty string: location ""
            // gives GONE, while null or any non-empty text gives VISIBLE, since "".equals(null) is
            // false.
            if((dirtyFlags & 0x41L) != 0) {
                if(interLocationEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read inter.location is empty ? View.GONE : View.VISIBLE
                interLocationEmptyViewGONEViewVISIBLE = ((interLocationEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Reads the draft text when the message, its text or everything changed; a null message
        // leaves messageText null.
        if ((dirtyFlags & 0x64L) != 0) {



                if (message != null) {
                    // read message.text
                    messageText = message.getText();
                }
        }

        // 0x5a is the union of the two view-model masks below, 0x52 and 0x58, so the view model is
        // read only when at least one of them is needed.
        if ((dirtyFlags & 0x5aL) != 0) {



                if ((dirtyFlags & 0x52L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.alertMessageVisibility
                            viewModelAlertMessageVisibility = viewModel.getAlertMessageVisibility();
                        }
                        // Registers the current alert ObservableInt in slot 1, replacing any
                        // earlier one, so its later changes set bit 0x2; a null here drops the
                        // registration, and the visibility stays 0, which is View.VISIBLE.
                        updateRegistration(1, viewModelAlertMessageVisibility);


                        if (viewModelAlertMessageVisibility != null) {
                            // read viewModel.alertMessageVisibility.get()
                            viewModelAlertMessageVisibilityGet = viewModelAlertMessageVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x58L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.placeHolderVisibility
                            viewModelPlaceHolderVisibility = viewModel.getPlaceHolderVisibility();
                        }
                        // Same pattern as slot 1 for the placeholder value: registered in slot 3,
                        // marked by bit 0x8, and 0 when absent.
                        updateRegistration(3, viewModelPlaceHolderVisibility);


                        if (viewModelPlaceHolderVisibility != null) {
                            // read viewModel.placeHolderVisibility.get()
                            viewModelPlaceHolderVisibilityGet = viewModelPlaceHolderVisibility.get();
                        }
                }
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // The ObservableInt value is used directly as the visibility constant.
            this.alertCreditMessage.setVisibility(viewModelAlertMessageVisibilityGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentMessage, messageText);
        }
        // Listeners, the text watcher and the formatted string are set only on a full refresh,
        // since none of them depends on a bound variable.
        if ((dirtyFlags & 0x40L) != 0) {

            // Only the after-change hook is given, the inverse listener, so each edit pushes the
            // text into Message.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentMessage, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentMessageandroidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback10);
            this.moreButton.setOnClickListener(mCallback11);
            this.postComment.setOnClickListener(mCallback13);
            this.saveButton.setOnClickListener(mCallback9);
            this.takePhoto.setOnClickListener(mCallback12);
            // Fills the string resource's format argument with the single character built from
            // code point 0x1f60a.
            java.lang.String stringYouLikeEachOtherYouLikeEachOthercodeFor128522 = youLikeEachOther.getResources().getString(R.string.you_like_each_other, String.valueOf(Character.toChars(0x1f60a)));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.youLikeEachOther, stringYouLikeEachOtherYouLikeEachOthercodeFor128522);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, interUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, interLocation);
            this.mboundView4.setVisibility(interLocationEmptyViewGONEViewVISIBLE);
            // The photo URL is loaded into saveButton, the same view whose click opens the user
            // profile.
            com.studio.gora.ballsy.utils.BindingAdapters.loadPhotoSmallRounded(this.saveButton, interUserPhotoUrl);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // One placeholder value drives both textView3 and youLikeEachOther, so they show and
            // hide together.
            this.textView3.setVisibility(viewModelPlaceHolderVisibilityGet);
            this.youLikeEachOther.setVisibility(viewModelPlaceHolderVisibilityGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.studio.gora.ballsy.mainscreen.chat.viewModel.ChatViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids 1 (saveButton) and 2 (mboundView2) both open the user profile, 3 is
        // moreButton, 4 takePhoto and 5 postComment. Each case reads mViewModel at click time and
        // does nothing when it is null.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickUserProfile();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickUserProfile();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickMore();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickTakePhoto();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // onClickSend receives null rather than the clicked view.
                    viewModel.onClickSend(null);
                }
                break;
            }
        }
    }
}
