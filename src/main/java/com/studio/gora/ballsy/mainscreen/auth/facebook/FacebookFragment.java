/*
 * Runs Facebook login without showing a button: once the view exists it builds an off-screen
 * LoginButton that asks for the email permission, logs out any previous session and clicks the
 * button in code. The login result returns through onActivityResult into a CallbackManager, whose
 * success callback hands the access token to FacebookAuthPresenter for the server login and the
 * photo upload. The presenter answers through the FacebookView methods, which forward to the
 * host's AuthFragmentInteraction; on success the app's Facebook permissions are revoked first.
 */
package com.studio.gora.ballsy.mainscreen.auth.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.mainscreen.auth.AuthFragmentInteraction;
import com.studio.gora.ballsy.mainscreen.auth.facebook.model.FacebookModel;
import com.studio.gora.ballsy.mainscreen.auth.facebook.presenter.FacebookAuthPresenter;
import com.studio.gora.ballsy.mainscreen.auth.facebook.presenter.FacebookView;

import java.util.Collections;

public class FacebookFragment extends MvpAppCompatFragment implements FacebookView, MvpView {

    private static final String TAG = "FacebookFragment";
    public static final String FACEBOOK_AUTH_FRAGMENT = "FACEBOOK_AUTH_FRAGMENT";
    @InjectPresenter
    FacebookAuthPresenter presenter;

    private AuthFragmentInteraction interaction;

    /**
     * Created in onViewCreated and fed by onActivityResult; it routes the login activity's result
     * to the callback registered on the button.
     */
    private CallbackManager facebookCallbackManager;

    @ProvidePresenter
    FacebookAuthPresenter provideFacebookPresenter() {
        return new FacebookAuthPresenter(new FacebookModel());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            interaction = (AuthFragmentInteraction) context;
        } catch (final Exception e) {
            throw new ClassCastException(" context must implement AuthorizationView");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        facebookCallbackManager = CallbackManager.Factory.create();

        // The button is never added to the view hierarchy; it exists only so that performClick can
        // start the login.
        LoginButton facebookLoginButton = new LoginButton(getContext());
        facebookLoginButton.setReadPermissions(Collections.singletonList("email"));
        // "reauthenticate" makes Facebook ask for credentials again instead of quietly reusing an
        // existing session.
        facebookLoginButton.setAuthType("reauthenticate");
        // Clearing any earlier login before the click makes every visit start a fresh login.
        LoginManager.getInstance().logOut();
        facebookLoginButton.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getActivity().setResult(Activity.RESULT_OK);
                String token = loginResult.getAccessToken().getToken();
                Log.d(TAG, "onSuccess: " + token);
                // Both calls use the same login: facebookAuth sends the token string to the app's
                // server, while uploadPhoto receives the whole AccessToken object.
                presenter.facebookAuth(token);
                presenter.uploadPhoto(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                getActivity().setResult(Activity.RESULT_OK);
                Log.d(TAG, "onCancel: ");
                // Cancelling is reported to the host as an auth error, just like a Facebook
                // failure.
                interaction.onErrorAuth();
            }

            @Override
            public void onError(FacebookException e) {
                Log.d(TAG, "onError: ");
                interaction.onErrorAuth();
            }
        });
        // Login starts as soon as the view is ready, so opening this fragment is what brings up
        // the Facebook dialog.
        facebookLoginButton.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login result arrives as an activity result, so without this forwarding the
        // registered FacebookCallback would never fire.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static FacebookFragment newInstance() {
        return new FacebookFragment();
    }

    @Override
    public void onSuccessAuthorization() {
        // The revoke runs asynchronously, so the host is told of success without waiting for it to
        // finish.
        disconnectFromFacebook();
        interaction.onSuccessAuth();
    }

    @Override
    public void onErrorAuth() {
        interaction.onErrorAuth();
    }

    public void disconnectFromFacebook() {
        // With no current token there is nothing to revoke or log out.
        if (AccessToken.getCurrentAccessToken() == null) {
            return;
        }
        // A DELETE on /me/permissions/ revokes the permissions granted to the app; the SDK session
        // is logged out once a response arrives, whatever that response is.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, graphResponse -> LoginManager.getInstance().logOut()).executeAsync();
    }


}
