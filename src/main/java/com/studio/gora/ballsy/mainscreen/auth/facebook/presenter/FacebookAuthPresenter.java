/*
 * Runs Facebook sign-in and the Facebook profile-photo transfer for the attached FacebookView.
 * facebookAuth hands a Facebook token to the model, and its ModelCallback stores the server token
 * and reports success or failure to the view state. uploadPhoto loads the Facebook picture through
 * the model and passes the bitmap back to the same model for upload.
 */
package com.studio.gora.ballsy.mainscreen.auth.facebook.presenter;

import android.graphics.Bitmap;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.facebook.AccessToken;
import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.auth.facebook.model.FacebookContractModel;
import com.studio.gora.ballsy.utils.ModelCallback;
import com.studio.gora.ballsy.utils.PrefUtils;

/**
 * Презентер авторизации
 */

@InjectViewState
public class FacebookAuthPresenter extends MvpPresenter<FacebookView> implements ErrorHandler {

    private final FacebookContractModel model;

    public FacebookAuthPresenter(FacebookContractModel model) {
        this.model = model;
    }

    public void facebookAuth(String facebookToken){
        model.authFacebook(facebookToken, new ModelCallback<String>() {
            @Override
            public void onSuccess(String object) {
                // The token is stored before the view is told, so the success handler can already
                // read it.
                PrefUtils.saveToken(object);
                getViewState().onSuccessAuthorization();
            }

            @Override
            public void onFailureError(Throwable e) {
                // Transport errors reach the shared handler before the view, while status failures
                // below go the other way round.
                handleFailureError(e);
                getViewState().onErrorAuth();
            }

            @Override
            public void onStatusFail(String status) {
                getViewState().onErrorAuth();
                handleStatusFail(status);
            }

            @Override
            public void onLowBalance() {

            }
        });
    }

    public void uploadPhoto(AccessToken accessToken){
        model.loadPhotoFromFacebook(accessToken, new ModelCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap object) {
                // The second model call is chained here, so an upload happens only after the
                // picture loads.
                model.uploadBitmap(object);
            }

            @Override
            public void onFailureError(Throwable e) {

            }

            @Override
            public void onStatusFail(String status) {

            }

            @Override
            public void onLowBalance() {

            }
        });
    }
}
