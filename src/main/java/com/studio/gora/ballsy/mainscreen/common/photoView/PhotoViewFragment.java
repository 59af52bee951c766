/*
 * Shows one message's image full screen over the current screen. showFragment builds the fragment
 * through newInstance, which stores the Message as a Parcelable argument, and adds it over the
 * activity content with a back-stack entry. onCreateView reads that argument into the data
 * binding. Taps on the root and on the photo both call close, which pops the back stack, so a tap
 * does the same as Back.
 */
package com.studio.gora.ballsy.mainscreen.common.photoView;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentPhotoViewBinding;
import com.studio.gora.ballsy.models.Message;

/**
 * Full-screen view of the image of a message, added over android.R.id.content by showFragment.
 * A tap anywhere or Back closes it.
 */
public class PhotoViewFragment extends Fragment {
    public static final String TAG = "PhotoViewFragment";

    /**
     * Tag that showFragment gives the fragment when it adds it.
     */
    public static final String PHOTO_VIEW_FRAGMENT = "PHOTO_VIEW_FRAGMENT";
    /**
     * Argument key for the Message. newInstance writes it and onCreateView reads it, so both must
     * use this same key.
     */
    public static final String MESSAGE = "MESSAGE";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentPhotoViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo_view, container, false);
        // Without arguments the binding's message stays unset.
        if (getArguments() != null) {
            binding.setMessage(getArguments().getParcelable(MESSAGE));
        }
        binding.getRoot().setOnClickListener(v -> close());
        // The photo gets its own listener, so a tap on the image closes the fragment as well as a
        // tap around it.
        binding.messagePhoto.setOnClickListener(v -> close());
        return binding.getRoot();
    }

    private void close() {
        // getActivity is null once the fragment is detached, so a late tap then does nothing.
        if (getActivity() != null) {
            // Pops the top back-stack entry, which is the one showFragment pushed while this
            // fragment is on top.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public static PhotoViewFragment newInstance(Message message) {
        Bundle args = new Bundle();
        // Because Message is Parcelable, the argument survives when the fragment is recreated.
        args.putParcelable(MESSAGE, message);

        PhotoViewFragment fragment = new PhotoViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Added with a back-stack entry, so Back or a tap removes it.
     */
    public static void showFragment(FragmentManager fragmentManager, Message message) {
        // add, not replace, keeps the screen below alive under the photo.
        fragmentManager.beginTransaction()
                .add(android.R.id.content, newInstance(message), PHOTO_VIEW_FRAGMENT)
                .addToBackStack(null)
                .commit();
    }
}
