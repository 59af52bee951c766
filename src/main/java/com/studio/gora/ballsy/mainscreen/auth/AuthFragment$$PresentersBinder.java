/*
 * Tells the Moxy MVP library about AuthFragment's one presenter field. getPresenterFields returns
 * a single descriptor, which builds the presenter through the fragment's provider method and
 * writes it back into the fragment's presenter field.
 */
package com.studio.gora.ballsy.mainscreen.auth;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.studio.gora.ballsy.mainscreen.auth.presenter.AuthorizationPresenter;

import java.util.ArrayList;
import java.util.List;

public class AuthFragment$$PresentersBinder extends PresenterBinder<AuthFragment> {

    @Override
    public List<PresenterField<AuthFragment>> getPresenterFields() {

        List<PresenterField<AuthFragment>> presenters = new ArrayList<>();

        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField<AuthFragment>
        {
            public presenterBinder()
            {
                // LOCAL scopes the presenter to this fragment's own delegate instead of a globally
                // shared instance, under the tag "presenter".
                super("presenter", PresenterType.LOCAL, null, AuthorizationPresenter.class);
            }

            @Override
            public void bind(AuthFragment target, MvpPresenter presenter)
            {
                // The cast relies on providePresenter below returning an AuthorizationPresenter; a
                // presenter of any other class would throw ClassCastException here.
                target.presenter= (AuthorizationPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(AuthFragment delegated)
            {
                // Creation is left to provideAuthPresenter, so each new presenter gets a fresh
                // AuthorizationModel.
                return delegated.provideAuthPresenter();
            }
        }
}
