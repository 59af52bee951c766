package com.studio.gora.ballsy.mainscreen.photos;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.mainscreen.diaglog.DialogsFragment;
import com.studio.gora.ballsy.mainscreen.diaglog.model.DialogsModel;
import com.studio.gora.ballsy.mainscreen.photos.model.PhotosModel;
import com.studio.gora.ballsy.mainscreen.photos.presenter.DialogsContractPresenter;
import com.studio.gora.ballsy.mainscreen.photos.presenter.DialogsPresenter;
import com.studio.gora.ballsy.mainscreen.photos.presenter.PhotosPresenter;
import com.studio.gora.ballsy.mainscreen.photos.presenter.PhotosView;
import com.studio.gora.ballsy.mainscreen.profile.ProfileFragment;
import com.studio.gora.ballsy.mainscreen.profile.settings.ProfileSettingsFragment;
import com.studio.gora.ballsy.models.Dialog;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.PicassoHelper;
import com.studio.gora.ballsy.utils.UserHolder;
import com.studio.gora.ballsy.utils.formatter.UserNameFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen after login: the users the search finds, one card at a time, to like or
 * dislike. It also opens a user's profile, the own settings and the dialogs.
 */
public class PhotosFragment extends MvpAppCompatFragment implements PhotosView, DialogsContractPresenter,
        ProfileFragment.ProfileFragmentInteraction, ProfileSettingsFragment.ProfileSettingsFragmentInterestInteraction {

    private static final int PROFILE_REQUEST_CODE = 1;
    private static final int SETTINGS_REQUEST_CODE = 2;

    @InjectPresenter
    DialogsPresenter dialogsPresenter;

    private PhotosPresenter presenter;

    /**
     * The loaded cards; position is the one shown. Cards before it were liked or disliked.
     */
    private final List<User> users = new ArrayList<>();
    private int position;
    private boolean loading;
    /**
     * The last page came back empty: the search has no more users for now.
     */
    private boolean searchedAll;
    private boolean dialogsRequested;

    private ImageView userPhoto;
    private TextView userNameAge;
    private View card;
    private View emptyView;

    @ProvidePresenter
    DialogsPresenter provideDialogsPresenter() {
        return new DialogsPresenter(new DialogsModel());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photos, container, false);
        card = rootView.findViewById(R.id.card);
        userPhoto = rootView.findViewById(R.id.user_photo);
        userNameAge = rootView.findViewById(R.id.user_name_age);
        emptyView = rootView.findViewById(R.id.empty_view);
        userPhoto.setOnClickListener(v -> onClickUser());
        rootView.findViewById(R.id.like_button).setOnClickListener(v -> onClickLike());
        rootView.findViewById(R.id.dislike_button).setOnClickListener(v -> onClickDislike());
        rootView.findViewById(R.id.settings_button).setOnClickListener(v -> onClickSettings());
        rootView.findViewById(R.id.dialogs_button).setOnClickListener(v -> onClickDialogs());

        presenter = new PhotosPresenter(new PhotosModel(), this);
        showCard();
        loadNextPage();
        return rootView;
    }

    /**
     * The search leaves out the users already liked or disliked, so the next page starts after
     * the cards that are loaded but not rated yet.
     */
    private void loadNextPage() {
        loading = true;
        presenter.loadPhotos(users.size() - position);
    }

    @Override
    public void onLoadUsers(List<User> loaded) {
        loading = false;
        searchedAll = loaded.isEmpty();
        // The search still counts the users whose like or dislike is on its way, so a page can
        // repeat cards that are loaded already.
        for (User user : loaded) {
            if (!isLoaded(user)) {
                users.add(user);
            }
        }
        showCard();
    }

    private boolean isLoaded(User user) {
        for (User loaded : users) {
            if (loaded.getId() == user.getId()) {
                return true;
            }
        }
        return false;
    }

    private void showCard() {
        boolean hasCard = position < users.size();
        card.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(hasCard || loading ? View.GONE : View.VISIBLE);
        if (!hasCard) {
            return;
        }
        User user = users.get(position);
        userNameAge.setText(UserNameFormatter.format(user));
        PicassoHelper.downloadAvatar(userPhoto, photoUrl(user));
        // The next page is asked for while the last card is shown, so it is there when needed.
        if (position == users.size() - 1 && !loading && !searchedAll) {
            loadNextPage();
        }
    }

    /**
     * The photo last watched in the user's profile, else the main photo.
     */
    private String photoUrl(User user) {
        List<Photo> photos = user.getPhotos();
        if (photos != null && user.getLastWatchedPhoto() < photos.size()) {
            return photos.get(user.getLastWatchedPhoto()).getUrl();
        }
        return user.getUserPhoto() == null ? null : user.getUserPhoto().getUrl();
    }

    private void onClickLike() {
        if (position < users.size()) {
            presenter.accepted(users.get(position++));
            showCard();
        }
    }

    private void onClickDislike() {
        if (position < users.size()) {
            presenter.declined(users.get(position++));
            showCard();
        }
    }

    private void onClickUser() {
        if (position >= users.size() || getFragmentManager() == null) {
            return;
        }
        ProfileFragment fragment = ProfileFragment.newInstance(users.get(position));
        fragment.setTargetFragment(this, PROFILE_REQUEST_CODE);
        getFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void onClickSettings() {
        if (getFragmentManager() == null) {
            return;
        }
        ProfileSettingsFragment fragment = ProfileSettingsFragment.newInstance(UserHolder.getInstance().getUser());
        fragment.setTargetFragment(this, SETTINGS_REQUEST_CODE);
        getFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void onClickDialogs() {
        dialogsRequested = true;
        dialogsPresenter.loadDialogs();
    }

    /**
     * The presenter keeps polling the dialogs; only the first list after a tap opens the screen.
     */
    @Override
    public void onLoadDialogs(List<Dialog> dialogs) {
        if (dialogsRequested && getFragmentManager() != null) {
            dialogsRequested = false;
            DialogsFragment.show(getFragmentManager(), new ArrayList<>(dialogs));
        }
    }

    /**
     * The card shows the photo the user was last watching in the profile.
     */
    @Override
    public void onChangePhoto(int id) {
        if (position < users.size()) {
            users.get(position).setLastWatchedPhoto(id);
        }
        showCard();
    }

    @Override
    public void onCLickBlockUser(User user) {
        for (int i = position; i < users.size(); i++) {
            if (users.get(i).getId() == user.getId()) {
                users.remove(i);
                break;
            }
        }
        showCard();
        // The blocked user's profile closes, as it does over a chat.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * The filters changed: the cards not rated yet are dropped and the search starts again.
     */
    @Override
    public void onChangeInterest() {
        users.clear();
        position = 0;
        showCard();
        loadNextPage();
    }

    public static PhotosFragment newInstance() {
        return new PhotosFragment();
    }
}
