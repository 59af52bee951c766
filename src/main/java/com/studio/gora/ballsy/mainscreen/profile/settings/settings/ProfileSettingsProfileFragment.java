/*
 * Shows and edits the signed-in user's profile settings. A required User is taken from the
 * arguments when the fragment attaches, then bound to the layout together with a fragment-scoped
 * view model. The user's photos appear in a horizontal list. Adding a photo goes through a chooser
 * dialog to the camera or the gallery, and the result is decoded to a Bitmap in onActivityResult
 * and handed to the view model for upload. The view model's one-shot events drive the follow-up
 * work: they add or remove photos from the held user and rebuild the adapter, log out, open
 * purchasing, or reapply the language. The presenter's account load merges fresh photos and
 * balance into the same user object.
 */
package com.studio.gora.ballsy.mainscreen.profile.settings.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentProfileSettingsProfileBinding;
import com.studio.gora.ballsy.mainscreen.common.balance.model.BalanceModel;
import com.studio.gora.ballsy.mainscreen.common.balance.view.BalanceViewModel;
import com.studio.gora.ballsy.mainscreen.common.photoView.PhotoViewFragment;
import com.studio.gora.ballsy.mainscreen.profile.model.ProfileModel;
import com.studio.gora.ballsy.mainscreen.profile.presenter.ProfileIVew;
import com.studio.gora.ballsy.mainscreen.profile.presenter.ProfilePresenter;
import com.studio.gora.ballsy.mainscreen.profile.settings.adapters.PhotosAdapter;
import com.studio.gora.ballsy.mainscreen.profile.settings.model.ProfileSettingsModel;
import com.studio.gora.ballsy.mainscreen.purchase.PurchaseFragment;
import com.studio.gora.ballsy.mainscreen.purchase.view.CountViewModel;
import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.CacheUtils;
import com.studio.gora.ballsy.utils.ImageUtils;
import com.studio.gora.ballsy.utils.KeyboardHelper;
import com.studio.gora.ballsy.utils.PrefUtils;
import com.studio.gora.ballsy.utils.UserHolder;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

public class ProfileSettingsProfileFragment extends MvpAppCompatFragment implements PhotosAdapter.PhotosAdapterInteraction, ProfileIVew {

    public static final String TAG = "ProfileSettingsProfile";

    public static final String USER = "USER";

    /**
     * The two request codes tell camera results from gallery results in onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO= 1;
    public static final int IMAGE_CAPTURE_PICK = 0;

    @InjectPresenter
    ProfilePresenter presenter;

    private ProfileSettingsProfileViewModel viewModel;
    private ProfileSettingsProfileFragmentInteraction interaction;
    private User user;
    private FragmentProfileSettingsProfileBinding binding;
    /**
     * Holds the path of the file the camera writes to. Camera results carry no image data when
     * EXTRA_OUTPUT is set, so the file is read back from this path.
     */
    private String imagePath;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs before onCreateView, so every later method can rely on user being non-null.
        // Missing arguments or a null USER entry throw IllegalArgumentException and abort the
        // attach.
        readDataFromArguments();
        initInteraction(context);
    }

    private void readDataFromArguments() {
        if(getArguments() != null) {
            user = getArguments().getParcelable(USER);
            Log.d(TAG, "readDataFromArguments: " + user);
            if(user != null) {
                return;
            }
        }
        throw new IllegalArgumentException(" there is no user in the arguments");
    }

    private void initInteraction(Context context) {
        try{
            // A host that does not implement the interface fails here with a ClassCastException,
            // not later when onLogout is needed.
            interaction = (ProfileSettingsProfileFragmentInteraction) context;
        }catch (Exception e) {
            throw new ClassCastException(" context must implement ProfileSettingsProfileFragmentInteraction");
        }
    }

    @ProvidePresenter
    ProfilePresenter providePresenter() {
        return new ProfilePresenter(new ProfileModel());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToParent lets the fragment manager add the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_settings_profile, container, false);
        // fillUserInfo must run before initViewModel, because initViewModel calls
        // binding.setViewModel on the binding created just above.
        fillUserInfo();
        initViewModel();

        // CountViewModel is scoped to the activity, so every fragment of that activity that asks
        // for it shares one instance. Each integer it delivers is added to the user's current
        // balance.
        ViewModelProviders.of(getActivity()).get(CountViewModel.class)
                .getCountData().observe(ProfileSettingsProfileFragment.this, integer -> {
                    user.setBalance(user.getBalance() + integer);
        });

        // The loaded account comes back through onGetUser.
        presenter.loadAccount();

        binding.feedback.setOnClickListener(v -> startFeedbackDialog(user));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // The cast assumes the animator is a SimpleItemAnimator, which the default RecyclerView
        // animator is. Turning off change animations stops the item cross-fade when an item
        // changes.
        if(binding.recyclerView.getItemAnimator() != null)
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        return binding.getRoot();
    }

    private void initViewModel() {
        // The view model is scoped to this fragment and survives configuration changes. init is
        // still called on every onCreateView, so it always points at the current user object.
        viewModel = ViewModelProviders.of(this).get(ProfileSettingsProfileViewModel.class);
        viewModel.init(new ProfileSettingsModel(), user);
        // This binding is set only after init, because init replaces userSex and the layout must
        // observe the new instance.
        binding.setViewModel(viewModel);

        // BalanceViewModel gets the same User instance, so balance changes made here are seen
        // through that view model too.
        ViewModelProviders.of(this).get(BalanceViewModel.class).init(new BalanceModel(), user);

        initListeners();
    }

    private void initListeners() {
        viewModel.getLogoutData().observe(this, aBoolean -> {
            // The Boolean may be null, so only an explicit true triggers the host's logout.
            if(aBoolean != null && aBoolean) {
                interaction.onLogout();
            }
        });
        viewModel.getPhotosData().observe(ProfileSettingsProfileFragment.this, photo -> {
            // The uploaded photo is appended to the user's own list, and a fresh adapter is built
            // over it instead of notifying the old one.
            user.getPhotos().add(photo);
            initRecyclerView();
        });
        viewModel.getPhotoDelData().observe(ProfileSettingsProfileFragment.this, photo -> {
            if(photo != null) {
                // Removal goes through the list's remove, so it matches by the Photo's equals.
                user.getPhotos().remove(photo);
                initRecyclerView();
            }
        });
        viewModel.getReplenishData().observe(ProfileSettingsProfileFragment.this, aBoolean -> {
            if(aBoolean != null && aBoolean) {
                startPurchaseFragment();
            }
        });
        viewModel.getChangeLanguageData().observe(ProfileSettingsProfileFragment.this, aBoolean -> {
            // The emitted value is ignored, and any emission reapplies the locale. The activity
            // check protects restartFragment, which dereferences getActivity().
            if(getActivity() != null) {
                restartFragment();
                showAlertDialog();
            }
        });
    }

    private void showAlertDialog() {
        // The only button just dismisses the dialog; nothing restarts the app automatically.
        new AlertDialog.Builder(getContext()).setMessage(R.string.restart_app)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.cancel())
                .setCancelable(true)
                .create()
                .show();
    }

    private void startPurchaseFragment() {
        if(getActivity() != null) {
            // The keyboard is hidden first so it does not stay over the purchase screen.
            KeyboardHelper.hideKeyboard(getActivity());
            PurchaseFragment.startFragment(getActivity().getSupportFragmentManager());
        }
    }

    // Applies the saved language and re-attaches the parent fragment so its views are rebuilt
    private void restartFragment() {
        Resources resources = getActivity().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();


        Configuration configuration = resources.getConfiguration();
        // The language code is read back from PrefUtils, so the view model must save it before it
        // emits the change event.
        configuration.setLocale(new Locale(PrefUtils.getLanguage()));
        resources.updateConfiguration(configuration, displayMetrics);

        // Detaching and re-attaching the parent fragment makes it recreate its views under the
        // updated configuration. This relies on the fragment being nested inside a parent
        // fragment.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .detach(getParentFragment())
                .attach(getParentFragment())
                .commit();
    }

    private void startFeedbackDialog(User user) {
        // The view is inflated with a null parent because the dialog becomes its container through
        // setView.
        View feedbackView = LayoutInflater.from(getContext()).inflate(R.layout.feedback_dialog, null);
        EditText editText = feedbackView.findViewById(R.id.feedback_dialog_edit_text);

        if(binding != null) {
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setPositiveButton(getString(android.R.string.ok), (dialogInterface, which) -> {

                    })
                    .setNegativeButton(getString(android.R.string.cancel), null)
                    .create();
            dialog.setView(feedbackView);
            // requireNonNull makes a dialog without a window fail right away instead of on a later
            // null dereference.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.show();
        }
    }

    private void fillUserInfo() {
        binding.setUser(user);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter wraps the user's live photo list, so every change to that list needs this
        // call to show up.
        binding.recyclerView.setAdapter(new PhotosAdapter(user.getPhotos(), this));
    }

    public static ProfileSettingsProfileFragment newInstance(User user) {
        Bundle args = new Bundle();
        // The key matches the one readDataFromArguments reads, so a fragment built any other way
        // without it throws on attach.
        args.putParcelable(USER, user);
        ProfileSettingsProfileFragment fragment = new ProfileSettingsProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClickAddPhoto() {
        showAlertDialogForChoosingActionPhoto();
    }

    private void showAlertDialogForChoosingActionPhoto() {
        if(getContext() == null)
            return;

        new android.support.v7.app.AlertDialog.Builder(getContext())
                .setItems(R.array.dialog_multi_choice_photo,
                        (dialog, which) -> {
                            // Item positions follow the array resource: 0 opens the camera, 1
                            // opens the gallery, and any other index does nothing.
                            switch (which) {
                                case 0: {
                                    onClickCamera();
                                    break;
                                } case 1: {
                                    onClickPhoto();
                                    break;
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void onClickPhoto() {
            // The gallery returns a content Uri in the result Intent's data, which
            // onActivityResult passes to handlePickImageResult.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE_CAPTURE_PICK);
    }

    private void onClickCamera() {
        if(getContext() == null)
            return;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile ;
        try {
            // If the file cannot be created, the camera is not launched and no message is shown.
            photoFile = CacheUtils.createImageFile();
            imagePath = photoFile.getAbsolutePath();
        } catch (IOException ex) {
            return;
        }
        // FileProvider turns the file into a content Uri the camera app can write to. The
        // authority string must match a provider declared for the app.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                "com.ballsy.app.fileProvider", photoFile));
        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onClickOpenDialogPhoto(Photo photo, ImageView settings) {
        openPhotoSettingDialog(photo, settings);
    }

    @Override
    public void onClickPhoto(Photo photo) {
        onClickViewPhoto(photo);
    }

    @Override
    public void onGetUser(User loadedUser) {
        // The loaded user is stored globally, but only its photos and balance are copied into the
        // held user, so unsaved local edits to other fields are kept.
        UserHolder.getInstance().setUser(loadedUser);
        user.setPhotos(loadedUser.getPhotos());
        initRecyclerView();
        user.setBalance(loadedUser.getBalance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for both request codes, and unknown request
        // codes fall through.
        switch (requestCode) {
            case IMAGE_CAPTURE_PICK: {
                if (resultCode == Activity.RESULT_OK) {
                    handlePickImageResult(data.getData());
                }
                break;
            }
            case REQUEST_TAKE_PHOTO: {
                if (resultCode == Activity.RESULT_OK) {
                    handleTakeImageResult();
                }
                break;
            }
        }
    }

    private void handleTakeImageResult() {
        // The image is read from the file the camera wrote at imagePath, which onClickCamera set
        // before launching.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        Matrix matrix = new Matrix();
        // The angle comes from ImageUtils.calcOrientation and is applied as degrees around the
        // bitmap centre.
        matrix.setRotate(ImageUtils.calcOrientation(imagePath), bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);

        // createBitmap with a matrix fits the rotated bounds, so a 90-degree turn of a 4000x3000
        // image gives a 3000x4000 bitmap.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);

        viewModel.uploadBitmap(rotatedBitmap);
    }

    private void handlePickImageResult(Uri imageUri) {
        if(getActivity() == null)
            return;

        Bitmap bitmap;
        try {
            // Any exception while loading the picked image shows a toast and skips the upload.
            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
            viewModel.uploadBitmap(bitmap);
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.coudnt_get_image, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    private void openPhotoSettingDialog(Photo photo, ImageView settings) {
        if(getContext() == null)
            return;

        new android.support.v7.app.AlertDialog.Builder(getContext())
                .setItems(R.array.dialog_multi_choice_action_with_photo,
                        (dialog, which) -> {
                            // Option 0 only makes the item's settings view visible. Option 1 asks
                            // the view model to delete, and the list updates later when the delete
                            // event arrives.
                            switch (which) {
                                case 0: {
                                    settings.setVisibility(View.VISIBLE);
                                    break;
                                }
                                case 1: {
                                    viewModel.deletePhoto(photo);
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Save pending profile changes when leaving the screen
        if(user.updated.get())
            viewModel.onClickSave();
    }

    private void onClickViewPhoto(Photo photo) {
        // PhotoViewFragment takes a Message, so the photo is wrapped in an otherwise empty
        // Message.
        Message message= new Message();
        message.setImage(photo);
        PhotoViewFragment.showFragment(getActivity().getSupportFragmentManager(), message);
    }

    /**
     * The host activity implements this and receives onLogout after the view model reports a
     * successful logout.
     */
    public interface ProfileSettingsProfileFragmentInteraction {
        void onLogout();
    }
}
