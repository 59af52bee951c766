/*
 * Binds the profile screen layout to a ProfileFragment and a User. Setters and change notices
 * record which inputs changed as bits in mDirtyFlags and request a rebind, and executeBindings
 * later reads those bits to refresh only the affected views. User fields drive the three texts,
 * the settings button's visibility and the progress bar's visibility. The fragment's observable
 * topMove value drives the animated offset of the about block. Three click callbacks are wired on
 * a full rebind, and each forwards back, more or write taps to whichever fragment is set when the
 * tap happens.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.generated.callback.OnClickListener;
import com.studio.gora.ballsy.mainscreen.profile.ProfileFragment;
import com.studio.gora.ballsy.mainscreen.profile.ScrollableViewPager;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.BindingAdapters;
import com.studio.gora.ballsy.utils.PrefUtils;
import com.studio.gora.ballsy.utils.formatter.UserNameFormatter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

/**
 * Acts as the listener for its own click wrappers; each wrapper carries a source id from 1 to 3,
 * and _internalCallbackOnClick switches on that id.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views with no binding expressions to their slots in the bindings
        // array, 9 to 15; the bound views and the root use slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 9);
        sViewsWithIds.put(R.id.go_vk_button, 10);
        sViewsWithIds.put(R.id.indicator, 11);
        sViewsWithIds.put(R.id.user_info, 12);
        sViewsWithIds.put(R.id.user_info_line, 13);
        sViewsWithIds.put(R.id.user_about_textview, 14);
        sViewsWithIds.put(R.id.scale_image, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // callbacks
    @Nullable
    private final View.OnClickListener mCallback27;
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback26;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 16 covers indices 0 to 15, the highest index used in the map above and
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for the User and slot 1 for the
        // fragment's topMove, matching the ids used by updateRegistration and onFieldChange. Each
        // array slot is cast to the view type of the matching base-class field.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (ImageView) bindings[10]
            , (CirclePageIndicator) bindings[11]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[1]
            , (ImageView) bindings[15]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[14]
            , (ConstraintLayout) bindings[12]
            , (ImageView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ScrollableViewPager) bindings[9]
            , (TextView) bindings[8]
            );
        // Tags are cleared on the bound views and the root, the views that were located by tag
        // rather than through sViewsWithIds.
        this.backButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreSettings.setTag(null);
        this.progressBar.setTag(null);
        this.userAbout.setTag(null);
        this.userAboutLayout.setTag(null);
        this.userLocation.setTag(null);
        this.userNameAge.setTag(null);
        this.write.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 3);
        mCallback25 = new OnClickListener(this, 1);
        mCallback26 = new OnClickListener(this, 2);
        // Starts with a full rebind pending, so the first executeBindings pass fills every view
        // and attaches the click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags instead of ORing them in. Bit 0x8 alone is enough because both the
        // 0xe and 0x9 masks in executeBindings include it, so every block runs.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter, an observed change or invalidateAll is still waiting
            // for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 9 and 14 select the view and the user; any other id returns false and stores
        // nothing.
        boolean variableSet = true;
        if (9 == variableId) {
            setView((ProfileFragment) variable);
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
    public void setView(@Nullable ProfileFragment View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable User User) {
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
        // Routes a change notice by observer slot: 0 is the user and 1 is topMove. Any other slot
        // returns false. A true result means a flag was set and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
            case 1 :
                return onChangeViewTopMove((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User Object, int fieldId) {
        // Only field id 0 sets bit 0x1; a notice carrying any other field id returns false and
        // leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTopMove(ObservableInt ViewTopMove, int fieldId) {
        // Same rule as for the user: only field id 0 counts, and it sets bit 0x2.
        if (fieldId == 0) {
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
        // Snapshots and clears the flags under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Photo> userPhotos = null;
        int userIdView = 0;
        ProfileFragment view = mView;
        User user = mUser;
        String userAbout = null;
        int viewTopMoveNum = 0;
        int viewSPB = 0;
        int userIdViewInt = 0;
        String userUserNameFormatColon = null;
        boolean userPhotosSizeJavaUtilListComSt = false;
        int userPhotosSizeInt = 0;
        String userLocation = null;
        ObservableInt viewTopMove = null;
        boolean userIdViewInt0 = false;

        // Mask 0xe covers the view bit (0x4), the topMove bit (0x2) and the full-rebind bit (0x8),
        // which are the inputs of the topMove chain.
        if ((dirtyFlags & 0xeL) != 0) {


                if (view != null) {
                    // read view.topMove
                    viewTopMove = view.topMove;
                }
                // Registration is redone on each pass, so the observer follows the topMove of the
                // current fragment; with no fragment it registers null and viewTopMoveNum stays 0.
                updateRegistration(1, viewTopMove);


                if (viewTopMove != null) {
                    // read view.topMove.get()
                    viewTopMoveNum = viewTopMove.get();
                }
        }
        // Mask 0x9 covers the user bit 0x1 and the full-rebind bit 0x8. With a null user the id
        // stays 0, photos, location and about stay null, and the name formatter still receives the
        // null user.
        if ((dirtyFlags & 0x9L) != 0) {



                if (user != null) {
                    // read user.photos
                    userPhotos = user.getPhotos();
                    // read user.id
                    userIdView = user.getId();
                    // read user.location
                    userLocation = user.getLocation();
                    // read user.about
                    userAbout = user.getAbout();
                }
                // read UserNameFormatter.format(user)
                userUserNameFormatColon = UserNameFormatter.format(user);


                // read PrefUtils.getUserId() == user.id
                userIdViewInt0 = (PrefUtils.getUserId()) == (userIdView);
            if((dirtyFlags & 0x9L) != 0) {
                if(userIdViewInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read PrefUtils.getUserId() == user.id ? View.GONE : View.VISIBLE
                userIdViewInt = (userIdViewInt0) ? 8 : 0;
            // A null photo list counts as size 0, which makes the progress bar GONE. For example,
            // three photos give 3 > 0 and VISIBLE.
            if (userPhotos != null) {
                // read user.photos.size()
                userPhotosSizeInt = userPhotos.size();
            }


                // read (user.photos.size() > 0)
                userPhotosSizeJavaUtilListComSt = (userPhotosSizeInt) > (0);
            if((dirtyFlags & 0x9L) != 0) {
                if(userPhotosSizeJavaUtilListComSt) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (user.photos.size() > 0) ? View.VISIBLE : View.GONE
                viewSPB = (userPhotosSizeJavaUtilListComSt) ? (View.VISIBLE) : (View.GONE);
        }

        // Listeners are attached only on a full rebind. Because each click reads mView when it
        // fires, a later setView needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backButton.setOnClickListener(mCallback25);
            this.moreSettings.setOnClickListener(mCallback26);
            this.write.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // 8 and 0 are View.GONE and View.VISIBLE. The settings button is hidden when the shown
            // user's id equals PrefUtils.getUserId(): ids 42 and 42 give GONE, while 42 and 7 give
            // VISIBLE.
            this.moreSettings.setVisibility(userIdViewInt);
            this.progressBar.setVisibility(viewSPB);
            // All three strings are null when no user is set.
            TextViewBindingAdapter.setText(this.userAbout, userAbout);
            TextViewBindingAdapter.setText(this.userLocation, userLocation);
            TextViewBindingAdapter.setText(this.userNameAge, userUserNameFormatColon);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Passes the current topMove value to the project's animated move adapter for the
            // about block; the value is 0 when the fragment or its topMove is missing.
            BindingAdapters.animatedMoveTop(this.userAboutLayout, viewTopMoveNum);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case re-reads mView at click time and does nothing when no fragment is set, so taps
        // before setView are ignored.
        switch(sourceId) {
            case 1: {
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                ProfileFragment view = mView;


                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.onClickBackButton();
                }
                break;
            }
            case 2: {
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                ProfileFragment view = mView;


                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.onClickMoreButton();
                }
                break;
            }
            case 3: {
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                ProfileFragment view = mView;


                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.onClickWriteMessage();
                }
                break;
            }
        }
    }
}
