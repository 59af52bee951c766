/*
 * Login screen fragment that binds a fresh User to the fragment_auth layout, passes the enter
 * click to an AuthorizationPresenter and reports the outcome to the hosting activity through
 * AuthFragmentInteraction. Register replaces the whole content area with RegisterFragment, while
 * Facebook login adds FacebookFragment on top with a back-stack entry. The host must implement
 * AuthFragmentInteraction; onAttach checks this, and the auth callbacks then call it without a
 * null check.
 */
package com.studio.gora.ballsy.mainscreen.auth;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentAuthBinding;
import com.studio.gora.ballsy.mainscreen.auth.facebook.FacebookFragment;
import com.studio.gora.ballsy.mainscreen.auth.model.AuthorizationModel;
import com.studio.gora.ballsy.mainscreen.auth.presenter.AuthorizationPresenter;
import com.studio.gora.ballsy.mainscreen.auth.presenter.AuthorizationView;
import com.studio.gora.ballsy.mainscreen.register.RegisterFragment;
import com.studio.gora.ballsy.models.User;

public class AuthFragment extends MvpAppCompatFragment implements AuthFragmentHandler, AuthorizationView, MvpView {
    private static final String REGISTER_FRAGMENT = "REGISTER_FRAGMENT";
    /**
     * The instance given to the binding is the one onClickEnter sends to the presenter, so
     * whatever the layout writes into it is what gets submitted.
     */
    private User user;
    @InjectPresenter
    AuthorizationPresenter presenter;
    private AuthFragmentInteraction interaction;


    @ProvidePresenter
    AuthorizationPresenter provideAuthPresenter() {
        return new AuthorizationPresenter(new AuthorizationModel());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initInteraction(context);
    }

    private void initInteraction(Context context) {
        try {
            // A host that does not implement the interface fails here at attach time, not later
            // when an auth result arrives.
            interaction = (AuthFragmentInteraction) context;
        } catch (final Exception e) {
            throw new ClassCastException(" context must implement AuthFragmentInteraction");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentAuthBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth, container, false);
        View rootView = binding.getRoot();
        // A new User is created each time the view is created, so input from an earlier view is
        // not carried over.
        user = new User();
        binding.setHandler(this);
        binding.setUser(user);
        return rootView;
    }

    public static AuthFragment newInstance() {
        return new AuthFragment();
    }

    @Override
    public void onClickRegister() {
        if (getActivity() != null) {
            // replace removes this fragment from the content container without a back-stack entry,
            // so Back does not bring the login screen back.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, RegisterFragment.newInstance(), REGISTER_FRAGMENT).commit();
        }
    }

    @Override
    public void onClickEnter() {
        // The presenter answers through onSuccessAuth or onErrorAuth below.
        presenter.userLogin(user);

    }

    @Override
    public void onClickFacebookAuth() {
        if (getActivity() != null) {
            // Unlike registration, the Facebook screen is added over this one and put on the back
            // stack, so popping it returns here.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, FacebookFragment.newInstance(), FacebookFragment.FACEBOOK_AUTH_FRAGMENT).addToBackStack(null).commit();
        }
    }

    @Override
    public void onSuccessAuth(String token) {
        // The token is not passed on; the host is only told that login succeeded.
        interaction.onSuccessAuth();
    }

    @Override
    public void onErrorAuth() {
        interaction.onErrorAuth();
    }
}
