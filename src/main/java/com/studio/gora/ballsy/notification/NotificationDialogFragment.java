/*
 * Shows an incoming NotificationModel as a title-less dialog pinned near the top of the screen.
 * The dialog closes after a delay, on a close click, or after it opens the chat. The model travels
 * in the arguments Bundle under NOTIFICATION: newInstance packs it, onAttach unpacks it, and
 * onCreateView binds it to the layout before it creates the view model. The view model's two
 * LiveData streams decide the outcome: closeData only dismisses, while notificationData opens
 * ChatFragment for the notification's user and then dismisses.
 */
package com.studio.gora.ballsy.notification;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mindorks.placeholderview.Utils;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentNotificationBinding;
import com.studio.gora.ballsy.mainscreen.chat.ChatFragment;
import com.studio.gora.ballsy.models.NotificationModel;
import com.studio.gora.ballsy.notification.viewModel.NotificationViewModel;

public class NotificationDialogFragment extends DialogFragment {

    /**
     * Bundle key shared with MessagingService, which puts the model into its broadcast Intent
     * under the same key.
     */
    public static final String NOTIFICATION = "NOTIFICATION";
    private NotificationModel notification;
    private NotificationViewModel viewModel;
    private FragmentNotificationBinding binding;

    public NotificationDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readDataFromArguments();
    }

    /**
     * Runs from onAttach so the model is set before onCreateView binds it. A missing Bundle or
     * missing parcelable falls through to dismiss() instead of returning.
     */
    private void readDataFromArguments() {
        if (getArguments() != null) {
            notification = getArguments().getParcelable(NOTIFICATION);
            if (notification != null) {
                return;
            }
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate because DialogFragment applies it when it builds the
        // dialog, before onCreateView runs.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // DialogFragment creates the dialog before it asks for the view, so the window can already
        // be adjusted here.
        setDialogPositionIfCan();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        binding.setNotification(notification);
        initViewModel();
        return binding.getRoot();
    }


    private void initViewModel() {
        // Scoped to this fragment, so the same view model instance comes back after a
        // configuration change; init() is still called on every onCreateView.
        viewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        viewModel.init();
        binding.setViewModel(viewModel);
        initViewModelListeners();
    }

    private void initViewModelListeners() {

        // The fragment is the lifecycle owner, so both observers fire only while it is started and
        // are removed when it is destroyed.
        viewModel.getCloseData().observe(this, aBoolean -> dismiss());

        viewModel.getNotificationData().observe(this, aBoolean -> {
            if (getActivity() != null) {
                // Opens the chat with the notifying user and passes the request flag, then closes
                // the dialog; without an attached activity nothing happens.
                ChatFragment.startFragment(getActivity().getSupportFragmentManager(), notification.getUser(), notification.isRequest());
                dismiss();
            }

        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame; the animation style applies when the dialog shows and hides.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setWindowAnimations(R.style.DialogStyleAnim);
        }
    }

    protected void setDialogPositionIfCan() {
        final Window window = getDialog().getWindow();

        if (getActivity() == null || window == null) {
            return;
        }

        WindowManager.LayoutParams wlp = window.getAttributes();
        // With TOP gravity, y is an offset from the top edge, so the dialog sits 16 dp below it.
        wlp.y = Utils.dpToPx(16);
        window.setAttributes(wlp);
        window.setGravity(Gravity.TOP);
        // FLAG_NOT_TOUCH_MODAL sends touches outside the dialog to the windows behind it, so the
        // app stays usable while the notification is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    public static NotificationDialogFragment newInstance(NotificationModel notificationModel) {

        Bundle args = new Bundle();
        args.putParcelable(NOTIFICATION, notificationModel);
        NotificationDialogFragment fragment = new NotificationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void startFragment(FragmentManager fragmentManager, NotificationModel notificationModel) {
        // The sender's name becomes the fragment tag, so the model and its user must be non-null
        // here.
        newInstance(notificationModel).show(fragmentManager, notificationModel.getUser().getName());
    }
}
