/*
 * Shows a chat with the user passed in the arguments. Messages flow from ChatViewModel's LiveData
 * streams into a MessagesAdapter, and the outgoing Message is bound to the layout along with the
 * view model. Arguments are read in onAttach, shared observers, the proximity sensor and its wake
 * lock are set up in onCreate, and the binding, view model, toolbar and list are built in
 * onCreateView. Camera or gallery photos are decoded to bitmaps and handed to the view model, and
 * a near proximity reading turns the screen off.
 */
package com.studio.gora.ballsy.mainscreen.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentChatBinding;
import com.studio.gora.ballsy.mainscreen.chat.adapter.MessagesAdapter;
import com.studio.gora.ballsy.mainscreen.chat.model.ChatModel;
import com.studio.gora.ballsy.mainscreen.chat.viewModel.ChatViewModel;
import com.studio.gora.ballsy.mainscreen.chat.viewModel.HideSendButtonViewModel;
import com.studio.gora.ballsy.mainscreen.common.dialog.MoreUserDialog;
import com.studio.gora.ballsy.mainscreen.common.photoView.PhotoViewFragment;
import com.studio.gora.ballsy.mainscreen.common.userLoader.model.UserLoaderModel;
import com.studio.gora.ballsy.mainscreen.common.userLoader.presenter.UserLoaderPresenter;
import com.studio.gora.ballsy.mainscreen.common.userLoader.presenter.UserLoaderView;
import com.studio.gora.ballsy.mainscreen.profile.ProfileFragment;
import com.studio.gora.ballsy.mainscreen.purchase.PurchaseFragment;
import com.studio.gora.ballsy.models.Author;
import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.CacheUtils;
import com.studio.gora.ballsy.utils.ImageUtils;
import com.studio.gora.ballsy.utils.KeyboardHelper;
import com.studio.gora.ballsy.utils.PermissionCameraViewModel;
import com.studio.gora.ballsy.utils.PrefUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides being the chat screen, it answers callbacks from the message list, the user dialog and
 * the profile screen, and is its own proximity sensor listener.
 */
public class ChatFragment extends MvpAppCompatFragment
        implements MessagesAdapter.ModelsAdapterInteraction, MoreUserDialog.MoreUserDialogInteraction,
        ProfileFragment.ProfileFragmentInteraction,
        UserLoaderView, MvpView, SensorEventListener {


    /**
     * Request code for the camera intent; onActivityResult tells it apart from IMAGE_CAPTURE_PICK
     * (0).
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Half-width of the proximity band, in the sensor's units (centimetres on Android), inside
     * which the wake lock is held: a reading of 3 counts as near, 5 as far.
     */
    private static final int SENSOR_SENSITIVITY = 4;

    /**
     * Filled by the presenter binder, which calls provideUserPresenter and writes this field, so
     * the field must stay package-visible.
     */
    @InjectPresenter
    UserLoaderPresenter userPresenter;

    private FragmentChatBinding binding;
    private MessagesAdapter adapter;

    private AlertDialog dialog;

    private Chronometer chronometer;

    private static final int PROFILE_FRAGMENT_REQUEST_CODE = 1;

    private User user;

    /**
     * Decides placeholder visibility once, in initListeners.
     */
    private boolean isRequest;
    /**
     * How many rows past the last visible one may remain before the next page is requested.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    public static final String TAG = "ChatFragment";

    private ChatViewModel viewModel;

    public static final String REQUEST = "REQUEST";
    /**
     * Arguments key under which newInstance stores the user parcel.
     */
    public static final String USER = "ChatFragment";
    /**
     * Tag given by startFragment, so the fragment manager can find this fragment.
     */
    public static final String CHAT_FRAGMENT = "CHAT_FRAGMENT";
    private static final String IMAGE_PATH = "IMAGE_PATH";

    private SensorManager sensorManager;
    private Sensor proximity;
    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;
    /**
     * Starts at the platform constant; onCreate may overwrite it from a reflective lookup.
     */
    private int proximityWakeLockType = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;

    /**
     * Absolute path of the file the camera writes into: set by onClickCamera, read by
     * handleTakeImageResult, and saved in the instance state so a recreated fragment can still
     * find it.
     */
    private String imagePath;

    /**
     * Set when a page is requested and cleared when getMessagesData delivers, so scrolling does
     * not request the same page twice.
     */
    private boolean isLoading;
    /**
     * Lets only the first delivered page show the credit alert and scroll to the top.
     */
    private boolean firstLoadMessage = true;

    /**
     * Called by the presenter binder whenever the library needs a presenter for this fragment.
     */
    @ProvidePresenter
    UserLoaderPresenter provideUserPresenter() {
        return new UserLoaderPresenter(new UserLoaderModel());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reading the arguments here makes user available before onCreateView and initOutMessage,
        // which both dereference it.
        readDataFromArguments();
    }

    /**
     * Throws IllegalArgumentException when there are no arguments or no user under USER; isRequest
     * defaults to false when absent.
     */
    private void readDataFromArguments() {
        if (getArguments() == null) {
            throwExceptionIfThereIsNoUser();
            return;
        }

        isRequest = getArguments().getBoolean(REQUEST, false);
        user = getArguments().getParcelable(USER);

        if (user == null) {
            throwExceptionIfThereIsNoUser();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to the activity, so other screens in it can toggle the send
        // button; any value posted to PermissionCameraViewModel opens the camera, whatever the
        // value.
        ViewModelProviders.of(getActivity())
                .get(HideSendButtonViewModel.class)
                .getSelected().observe(this, (isVisible) -> hideSendButton(isVisible));
        ViewModelProviders.of(getActivity())
                .get(PermissionCameraViewModel.class)
                .getSelected().observe(this, (i) -> onClickCamera());
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);


        // Falls back to the default wake lock type when the lookup fails
        try {
            Field field = PowerManager.class.getClass()
                    .getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK");
            proximityWakeLockType = field.getInt(null);
        } catch (Throwable ignored) {
        }

        powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // The wake lock is created once per fragment, acquired from onSensorChanged and released
        // there or when the fragment leaves the activity.
        wakeLock = powerManager.newWakeLock(proximityWakeLockType, getActivity().getLocalClassName());
        // Registered for the whole life of the fragment and removed only in onDetach, not in
        // onStop.
        sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        // The camera's file path outlives a recreated fragment.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(IMAGE_PATH);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null; onCreate restores it only when a saved state exists.
        outState.putString(IMAGE_PATH, imagePath);
    }

    /**
     * Always throws; it never returns normally.
     */
    private void throwExceptionIfThereIsNoUser() {
        throw new IllegalArgumentException(" there is no userId in the arguments");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false);
        // Setting a listener makes the root clickable, so touches stop here instead of reaching
        // views beneath this fragment.
        binding.getRoot().setOnClickListener((v) -> {
        });

        binding
                .callButton
                .setOnClickListener((v) -> {
                });

        // The view model must exist before the user binding and list code below. initListeners
        // registers observers that use adapter, which initRecyclerView creates afterwards;
        // LiveData delivers to them only once the fragment is started, so adapter is set by then.
        initViewModel();
        initToolbar();
        // A user without a photo is treated as partial: the presenter loads it by id and calls
        // onGetUser, otherwise the passed user is bound straight away.
        if (user.getUserPhoto() == null) {
            userPresenter.loadUser(user.getId());
        } else {
            onGetUser(user);

        }

        initRecyclerView();
        // Needed for onPrepareOptionsMenu to be called, which hides the search item on this
        // screen.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The search item may not be in the menu, so it is looked up before hiding.
        if (menu != null && menu.findItem(R.id.action_search) != null) {
            menu
                    .findItem(R.id.action_search)
                    .setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    private void initToolbar() {
        // Assumes the host is an AppCompatActivity; with no activity the toolbar is left unset.
        AppCompatActivity activity = ((AppCompatActivity) getActivity());

        if (activity != null) {
            activity.setSupportActionBar(binding.toolbar);


            // Shows the up arrow and hides the default title.
            if (activity.getSupportActionBar() != null) {
                activity
                        .getSupportActionBar()
                        .setDisplayHomeAsUpEnabled(true);

                activity
                        .getSupportActionBar()
                        .setDisplayShowHomeEnabled(true);
                activity
                        .getSupportActionBar()
                        .setDisplayShowTitleEnabled(false);
            }
        }
    }

    private void initRecyclerView() {
        adapter = new MessagesAdapter(new ArrayList<>(), this);

        // Comes from the layout file; if none is set, the scroll listener never pages.
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) binding.recyclerView.getLayoutManager();

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (layoutManager != null) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Example: with 20 items and item 15 the last visible, 15 + 5 >= 20, so
                    // loadMessages(20) runs; further scrolling does nothing until getMessagesData
                    // clears isLoading.
                    if (!isLoading && (lastVisibleItem + VISIBLE_THRESHOLD) >= totalItemCount) {
                        viewModel.loadMessages(totalItemCount);

                        isLoading = true;
                    }
                }
            }
        });

        binding.recyclerView.setAdapter(adapter);

        // Turning off change animations keeps rows from crossfading when notifyItemChanged redraws
        // an updated message.
        if (binding.recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }


    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        // The outgoing message uses the partner's id as its id and the signed-in user's id as
        // author.
        Message message = initOutMessage();
        viewModel.init(new ChatModel(), message, getActivity());

        binding.setViewModel(viewModel);
        binding.setMessage(message);
        initListeners();
    }

    private Message initOutMessage() {
        Message message = new Message();
        message.setId(user.getId());

        Author author = new Author();
        author.setId(PrefUtils.getUserId());

        message.setAuthor(author);
        return message;
    }

    private void initListeners() {
        viewModel.setPlaceHolderVisibility(isRequest);

        // Each new message is passed to addMessage and the list jumps to position 0.
        viewModel.getMessageData().observe(this, m -> {
            adapter.addMessage(m);
            binding.recyclerView.scrollToPosition(0);

        });

        // Redraws only the first row equal to the updated message, by Message.equals; if none
        // matches, nothing is redrawn.
        viewModel.getUpdateMessageData().observe(this, m -> {
            List<Message> messages = adapter.getMessages();

            for (int i = 0; i < messages.size(); i++) {

                if (messages.get(i).equals(m)) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }

        });

        // A delivered page ends the loading state set by the scroll listener, allowing the next
        // request.
        viewModel.getMessagesData().observe(this, list -> {
            isLoading = false;

            adapter.addMessages(list);

            if (firstLoadMessage) {
                firstLoadMessage = false;
                binding.alertCreditMessage.setVisibility(View.VISIBLE);

                binding.recyclerView.scrollToPosition(0);
            }
        });

        viewModel.getUnreadMessagesData().observe(this, list -> {
            adapter.addUnreadedMessages(list);

            binding.recyclerView.scrollToPosition(0);
        });

        // Every undelivered message is removed from the list returned by getMessages, in place,
        // which the notifyItemRemoved calls rely on. i steps back so the row that slides into that
        // index is checked too: with A delivered and B, C not, B goes at 1, C moves to 1 and goes
        // next. A balance-empty row is then added.
        viewModel.getLowBalanceData().observe(this, lowBalance -> {

            List<Message> messages = adapter.getMessages();

            for (int i = 0; i < messages.size(); i++) {
                try {

                    if (!messages.get(i).isDelivered()) {
                        messages.remove(i);
                        adapter.notifyItemRemoved(i);
                        i--;
                    }
                } catch (NullPointerException e) {

                }
            }

            adapter.addBalanceEmpty();

            binding.recyclerView.scrollToPosition(0);
        });

        // These three observers ignore null and false and react only to true.
        viewModel.getClickPhotoData().observe(this, (isClicked) -> {
            if (isClicked != null && isClicked) {
                showAlertDialogForChoosingActionPhoto();
            }
        });

        viewModel.getMoreData().observe(this, (isClicked) -> {
            if (isClicked != null && isClicked) {
                showAlertDialogForChoosingActionUser();
            }
        });


        viewModel.getUserProfile().observe(this, (isClicked) -> {
            if (isClicked != null && isClicked) {
                KeyboardHelper.hideKeyboard(getActivity());
                startProfileFragment(user);
            }
        });
    }

    /**
     * Adds the profile over android.R.id.content with a back-stack entry so back returns here, and
     * sets this fragment as target so the profile can call back into it.
     */
    private void startProfileFragment(User user) {
        if (getActivity() == null) {
            return;
        }
        ProfileFragment f = ProfileFragment.newInstance(user);

        f.setTargetFragment(this, PROFILE_FRAGMENT_REQUEST_CODE);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, f)
                .addToBackStack(null)
                .commit();
    }

    private void showAlertDialogForChoosingActionUser() {
        if (getContext() != null) {
            new MoreUserDialog(getContext(), user, this).show();
        }
    }

    private void showAlertDialogForChoosingActionPhoto() {
        if (getContext() == null) {
            return;
        }

        new android.support.v7.app.AlertDialog.Builder(getContext())
                .setItems(R.array.dialog_multi_choice_photo, (dialog, which) -> {
                    // Item 0 of the dialog array opens the camera and item 1 the gallery.
                    switch (which) {
                        case 0:
                            // On denial, the permission is requested from the activity and the
                            // camera is not opened here.
                            if (ContextCompat.checkSelfPermission(App.getContext(),
                                    android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{android.Manifest.permission.CAMERA}, 1);
                            } else {
                                onClickCamera();
                            }
                            break;
                        case 1:
                            onClickPhoto();
                            break;
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }


    /**
     * Request code for the gallery pick.
     */
    public static final int IMAGE_CAPTURE_PICK = 0;

    /**
     * The file is created first so its path is kept in imagePath; if creation fails the camera is
     * not started. The camera app gets a content URI through the app's FileProvider authority
     * instead of a raw file path.
     */
    private void onClickCamera() {
        if (getContext() == null) {
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile;
        try {
            photoFile = CacheUtils.createImageFile();
            imagePath = photoFile.getAbsolutePath();
        } catch (IOException ex) {

            return;
        }

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(getContext(),
                        "com.ballsy.app.fileProvider",
                        photoFile));
        // The result comes back to onActivityResult under REQUEST_TAKE_PHOTO.
        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);

    }

    private void onClickPhoto() {
        Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(photoIntent, IMAGE_CAPTURE_PICK);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Polling stopped in onStop runs again when the screen is shown again.
        viewModel.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The proximity listener is removed (and its wake lock released) and the status bar colour
        // is reset to transparent when the fragment leaves the activity.
        unregisterListener();
        // Runs even when the activity is already gone; only the window and keyboard steps need it.
        viewModel.onDetachFragment();
        if (getActivity() != null) {
            getActivity()
                    .getWindow()
                    .setStatusBarColor(Color.TRANSPARENT);
            KeyboardHelper.hideKeyboard(getActivity());

        }
    }

    /**
     * Arguments carry user and isRequest, so both are restored when the system recreates the
     * fragment.
     */
    public static ChatFragment newInstance(User user, boolean isRequest) {
        Bundle args = new Bundle();
        args.putParcelable(USER, user);
        args.putBoolean(REQUEST, isRequest);

        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Slides in from the bottom and out toward the top, added over the activity content under
     * CHAT_FRAGMENT with a back-stack entry so back removes it.
     */
    public static void startFragment(FragmentManager fragmentManager, User user, boolean isRequest) {
        ChatFragment chatFragment = newInstance(user, isRequest);

        Slide slideTransition = new Slide(Gravity.BOTTOM);

        chatFragment.setEnterTransition(slideTransition);

        chatFragment.setExitTransition(new Slide(Gravity.TOP));

        fragmentManager
                .beginTransaction()
                .add(android.R.id.content, chatFragment, CHAT_FRAGMENT)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the purchase screen when an activity exists and removes the balance-empty row either
     * way.
     */
    @Override
    public void onClickAddBalance() {
        if (getActivity() != null) {
            PurchaseFragment.startFragment(getActivity().getSupportFragmentManager());
        }
        adapter.removeBalanceEmpty();
    }

    @Override
    public void onClickPhoto(Message message) {
        if (getActivity() == null) {
            return;
        }
        PhotoViewFragment.showFragment(getActivity().getSupportFragmentManager(), message);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK leave the chat unchanged; unknown request codes fall
        // through the switch.
        switch (requestCode) {
            case IMAGE_CAPTURE_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    handlePickImageResult(data.getData());
                }

                break;
            case REQUEST_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {

                    handleTakeImageResult();
                }
                break;
        }

    }


    /**
     * Decodes the photo from imagePath and rotates it about its centre by the angle ImageUtils
     * reads for that file, so it is sent upright. A 4000x3000 photo rotated 90 degrees comes out
     * as 3000x4000, because createBitmap sizes the copy to the transformed bounds.
     */
    private void handleTakeImageResult() {
        Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);
        Matrix matrix = new Matrix();
        matrix.setRotate(ImageUtils.calcOrientation(imagePath),
                myBitmap.getWidth() / 2f,
                myBitmap.getHeight() / 2f);

        Bitmap rotatedBitmap = Bitmap.createBitmap(myBitmap,
                0,
                0,
                myBitmap.getWidth(),
                myBitmap.getHeight(),
                matrix,
                true);

        viewModel.sendImage(rotatedBitmap);
    }

    /**
     * Any failure reading the picked image shows a short toast and sends nothing.
     */
    private void handlePickImageResult(Uri data) {
        if (getActivity() == null) {
            return;
        }

        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                    data);

            viewModel.sendImage(bitmap);


        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.coudnt_get_image, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onChangePhoto(int position) {
        // Records the last shown photo on the User object this fragment holds.
        user.setLastWatchedPhoto(position);
    }

    /**
     * Both block callbacks only pop the top back-stack entry; the user argument is not used.
     */
    @Override
    public void onCLickBlockUser(User user) {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }


    @Override
    public void onClickBlockUser(User user) {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }


    @Override
    public void onGetUser(User user) {
        // Receives either the passed user or the one the presenter loaded, and binds it through
        // setInter.
        binding.setInter(user);
    }

    private void hideSendButton(Boolean isVisible) {
        // False hides the send view completely (GONE, taking no space); true shows it.
        if (!isVisible) {
            binding.postComment.setVisibility(View.GONE);
        } else {
            binding.postComment.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The null checks let this run even if onCreate never set the sensor manager or wake lock.
     */
    private void unregisterListener() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Accuracy changes need no handling.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {

            // Readings from -4 to 4 inclusive count as near and hold the wake lock, turning the
            // screen off; anything else releases it. The isHeld checks keep a stream of equal
            // readings from acquiring or releasing more than once, which matters because wake
            // locks are reference-counted by default.
            if (event.values[0] >= -SENSOR_SENSITIVITY && event.values[0] <= SENSOR_SENSITIVITY) {

                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            } else {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }

        }

    }
}
