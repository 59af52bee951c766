/*
 * Shows one user's profile: a photo pager with a circle indicator, a pinch-zoom overlay, a button
 * revealed by shaking, and a collapsing about panel. The user is read from the arguments in
 * onAttach. The back stack listener added in onCreateView then runs loadUserIfNeed, which loads
 * the own account, fetches the user by id, or shows the argument user through onGetUser. Closing,
 * by the back key or a photo tap, shrinks the about panel to zero height, then saves the current
 * photo index into the user and the target fragment before popping the back stack.
 */
package com.studio.gora.ballsy.mainscreen.profile;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentProfileBinding;
import com.studio.gora.ballsy.mainscreen.chat.ChatFragment;
import com.studio.gora.ballsy.mainscreen.common.dialog.MoreUserDialog;
import com.studio.gora.ballsy.mainscreen.common.userLoader.model.UserLoaderModel;
import com.studio.gora.ballsy.mainscreen.common.userLoader.presenter.UserLoaderPresenter;
import com.studio.gora.ballsy.mainscreen.common.userLoader.presenter.UserLoaderView;
import com.studio.gora.ballsy.mainscreen.profile.model.ProfileModel;
import com.studio.gora.ballsy.mainscreen.profile.presenter.ProfileIVew;
import com.studio.gora.ballsy.mainscreen.profile.presenter.ProfilePresenter;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.PicassoHelper;
import com.studio.gora.ballsy.utils.shake.ShakeDetector;

public class ProfileFragment extends MvpAppCompatFragment implements SlidingImageAdapter.SlidingImageAdapterInteraction,
        ProfileIVew, MoreUserDialog.MoreUserDialogInteraction, UserLoaderView, MvpView {

    public static final String USER = "USER";
    public static final String TAG = "ProfileFragment";

    @InjectPresenter
    ProfilePresenter presenter;

    @InjectPresenter
    UserLoaderPresenter userPresenter;

    /**
     * Offset exposed to the layout through binding.setView(this); it starts at 100, a bottom swipe
     * sets it to 0, and top swipes raise it.
     */
    public ObservableInt topMove = new ObservableInt(100);

    float previousScaleX = 0;
    float previousScaleY = 0;
    /**
     * Cumulative pinch zoom for the overlay image, kept between 0.7 and 5.0 while scaling and
     * reset to 1.0 at the end of each gesture.
     */
    private float mScaleFactor = 1.0f;


    private FragmentProfileBinding binding;


    /**
     * Starts as the argument user, which is null when none was stored under USER; onGetUser
     * replaces it with the loaded user.
     */
    private User user;

    private ProfileFragmentInteraction interaction;

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;

    /**
     * Held as one instance so that onDestroyView removes the same listener onCreateView added; it
     * runs loadUserIfNeed on every back stack change, not just once.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = this::loadUserIfNeed;

    @ProvidePresenter
    ProfilePresenter providePresenter() {
        return new ProfilePresenter(new ProfileModel());
    }

    @ProvidePresenter
    UserLoaderPresenter provideUserPresenter() {
        return new UserLoaderPresenter(new UserLoaderModel());
    }

    /**
     * Must be implemented by the target fragment; it receives the last viewed photo index on close
     * and block requests from the more dialog.
     */
    public interface ProfileFragmentInteraction {
        void onChangePhoto(int id);

        void onCLickBlockUser(User user);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read before the target lookup, so a fragment without arguments fails with
        // IllegalArgumentException before anything else.
        readDataFromArguments();
        initInteraction();
    }

    private void initInteraction() {
        try {
            // A missing target fragment casts to null without error, leaving interaction null; a
            // target of another type is reported as ClassCastException with a clearer message.
            interaction = (ProfileFragmentInteraction) getTargetFragment();
        } catch (Exception e) {
            throw new ClassCastException(" target fragment must implement ProfileFragmentInteraction");
        }
    }

    private void readDataFromArguments() {
        if (getArguments() == null) {
            throw new IllegalArgumentException(" there is no arguments");
        }
        user = getArguments().getParcelable(USER);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        View root = binding.getRoot();
        binding.setView(this);


        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
            // The write button is hidden when the activity's fragment manager holds more than
            // three fragments: four gives GONE, three gives VISIBLE.
            binding.write.setVisibility(getActivity().getSupportFragmentManager().getFragments().size() > 3 ? View.GONE : View.VISIBLE);
        }

        initShakeListener();

        return root;
    }

    private void initShakeListener() {
        mSensorManager = (SensorManager) App.getContext().getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake(int count) {
                // Each shake checks the current user's original URL again. With an empty or
                // missing URL nothing changes; otherwise the button is shown and wired to open
                // that URL.
                if (user.getOriginalUrl() != null && !TextUtils.isEmpty(user.getOriginalUrl())) {
                    binding.goVkButton.setVisibility(View.VISIBLE);
                    binding.goVkButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToUrlOriginal(user.getOriginalUrl());
                        }
                    });
                }
            }
        });
    }

    private void goToUrlOriginal(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root must be focusable and focused to receive key events, which lets the listener
        // below catch the back key.
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        binding.getRoot().setOnKeyListener((v, keyCode, event) -> {
            // Only the release of the back key is consumed and turned into the animated close;
            // other keys and the key press itself pass through.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                onClickBackButton();
                return true;
            }
            return false;
        });

        // Paired with the unregister in onPause, so the accelerometer is read only while the
        // fragment is resumed; SENSOR_DELAY_UI sets the sampling rate.
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mShakeDetector);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
    }

    @Override
    public void onClickBlockUser(User user) {
        interaction.onCLickBlockUser(user);
    }

    /**
     * A null user means none was passed, so the own account is loaded. A user without photos is
     * fetched again by id, and a complete user is shown directly.
     */
    private void loadUserIfNeed() {
        if (user == null) {
            presenter.loadAccount();
        } else if (user.getPhotos() == null) {
            userPresenter.loadUser(user.getId());
        } else {
            onGetUser(user);
        }
    }

    @Override
    public void onGetUser(User user) {
        this.user = user;
        binding.setUser(user);
        binding.viewPager.setAdapter(new SlidingImageAdapter(user.getPhotos(), this));
        // Restores the page the user last viewed, which notifyImagePosition saved on the previous
        // close.
        binding.viewPager.setCurrentItem(user.getLastWatchedPhoto());
        initCirclesIndicator();
    }


    private void initCirclesIndicator() {
        binding.indicator.setViewPager(binding.viewPager);
    }

    public void onClickBackButton() {
        swipeBottomSyncUserAboutView();
    }

    private void swipeBottomSyncUserAboutView() {
        // Animates the about panel's height from its current value to 0 over 200 ms, for example
        // from 300 down to 0. Once a frame reaches 1 or less, the panel is hidden and its text
        // stops scrolling.
        ValueAnimator animator = ValueAnimator.ofInt(binding.userAboutLayout.getLayoutParams().height, 0);
        animator.addUpdateListener(animation -> {
            Integer result = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = binding.userAboutLayout.getLayoutParams();
            layoutParams.height = result;
            binding.userAboutLayout.setLayoutParams(layoutParams);
            binding.userAboutLayout.setVisibility(result <= 1 ? View.GONE : View.VISIBLE);
            binding.userAbout.setMovementMethod(result <= 1 ? null : new ScrollingMovementMethod());
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                stopThisFragment();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(200);
        animator.start();
    }

    private void stopThisFragment() {
        // Saves the index before popBackStack, while the pager still exists.
        notifyImagePosition();
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    public void onClickMoreButton() {
        // Building the dialog needs a context; while the fragment is detached, the tap does
        // nothing.
        if (getContext() != null) {
            MoreUserDialog dialog = new MoreUserDialog(getContext(), user, this);
            dialog.show();
        }
    }

    /**
     * Use this factory, because onAttach throws when the arguments are missing; the user travels
     * as a Parcelable under USER.
     */
    public static ProfileFragment newInstance(User user) {

        Bundle args = new Bundle();
        args.putParcelable(USER, user);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClickImage() {
        onClickBackButton();
    }

    @Override
    public void onSwipeBottom() {
        topMove.set(0);
    }

    @Override
    public void onSwipeTop() {
        int newValue = topMove.get();
        // Steps up by 100 with a cap: 0 becomes 100, 100 becomes 200, and 200 stays 200.
        topMove.set(newValue < 200 ? newValue + 100 : newValue);
    }

    @Override
    public void onScaleStart(String link) {
        binding.scaleImage.setVisibility(View.VISIBLE);
        PicassoHelper.downloadAvatar(binding.scaleImage, link);
    }

    @Override
    public void onScale(ScaleGestureDetector detector) {
        // getScaleFactor is the change since the last event, so multiplying accumulates the zoom,
        // and the clamp then bounds it. For example, 4.0 times 1.5 gives 6.0, cut to 5.0, and 0.8
        // times 0.8 gives 0.64, raised to 0.7.
        mScaleFactor *= detector.getScaleFactor();

        mScaleFactor = Math.max(0.7f, Math.min(mScaleFactor, 5.0f));

        // The pivot is the focus point mirrored across the image: a width of 1000 with focusX 300
        // gives pivotX 700.
        binding.scaleImage.setPivotX(binding.scaleImage.getWidth() - detector.getFocusX());
        binding.scaleImage.setPivotY(binding.scaleImage.getHeight() - detector.getFocusY());
        binding.scaleImage.setScaleX(mScaleFactor);
        binding.scaleImage.setScaleY(mScaleFactor);
        // An empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        binding.scaleImage.setOnClickListener(v -> {
        });


        float currentFocusX = detector.getFocusX();
        float currentFocusY = detector.getFocusY();

        previousScaleX = currentFocusX;
        previousScaleY = currentFocusY;

        // Paging stays off while zooming so the pinch is not taken as a page swipe; onScaleEnd
        // turns it back on.
        binding.viewPager.setPagingEnabled(false);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Resetting to 1.0 makes the next pinch start from normal size instead of the last zoom.
        mScaleFactor = 1.0f;
        binding.scaleImage.setScaleX(mScaleFactor);
        binding.scaleImage.setScaleY(mScaleFactor);
        binding.scaleImage.setVisibility(View.GONE);
        binding.viewPager.setPagingEnabled(true);
    }

    private void notifyImagePosition() {
        // The same index is stored in the user, where getLastWatchedPhoto can return it later, and
        // is sent to the target fragment through interaction.
        user.setLastWatchedPhoto(binding.viewPager.getCurrentItem());
        interaction.onChangePhoto(binding.viewPager.getCurrentItem());
    }

    public void onClickWriteMessage() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            ChatFragment.startFragment(getActivity().getSupportFragmentManager(), user, false);
        }
    }
}
