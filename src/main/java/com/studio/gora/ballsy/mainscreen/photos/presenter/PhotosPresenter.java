/*
 * Connects the photos view to PhotosContractModel. loadPhotos forwards a page number and passes
 * the returned users to view.onLoadUsers, while declined and accepted send the user's choice and
 * react only to failures. Unlike DialogsPresenter, it is a plain class holding the view directly,
 * so results go straight to that view with no replay.
 */
package com.studio.gora.ballsy.mainscreen.photos.presenter;

import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.photos.model.PhotosContractModel;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

import java.util.List;

public class PhotosPresenter implements ErrorHandler {
    private static final String TAG = "PhotosPresenter";

    private final PhotosContractModel model;
    private final PhotosView view;

    public PhotosPresenter(PhotosContractModel model, PhotosView view) {
        this.model = model;
        this.view = view;
    }

    /**
     * The page is passed through unchanged; the model puts it into the search request.
     */
    public void loadPhotos(int page) {
        model.loadPhotos(page, new ModelCallback<List<User>>() {
            @Override
            public void onSuccess(List<User> data) {
                view.onLoadUsers(data);
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onStatusFail(String code) {
                handleStatusFail(code);
            }

            @Override
            public void onLowBalance() {
            }
        });
    }

    public void declined(User user) {
        model.declined(user, new ModelCallback() {
            // A success needs no UI update, so onSuccess does nothing; the raw ModelCallback types
            // the data as Object here.
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            // HTTP errors, transport errors and failed server statuses are all routed to the
            // ErrorHandler methods.
            @Override
            public void onStatusFail(String code) {
                handleStatusFail(code);
            }

            @Override
            public void onLowBalance() {
            }
        });
    }

    public void accepted(User user) {
        model.accepted(user, new ModelCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onStatusFail(String code) {
                handleStatusFail(code);
            }

            // Low balance is not handled for accept.
            @Override
            public void onLowBalance() {
            }
        });
    }

}
