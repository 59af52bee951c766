/*
 * Tells the MVP library which presenters RegisterFragment holds and how to create and inject them.
 * Each nested field class names a fragment field and marks its presenter as LOCAL to the fragment.
 * It asks the fragment's provide method for a new instance and casts that instance into the field
 * on bind.
 */
package com.studio.gora.ballsy.mainscreen.register;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.studio.gora.ballsy.mainscreen.auth.presenter.AuthorizationPresenter;
import com.studio.gora.ballsy.mainscreen.register.presenter.RegisterPresenter;

import java.util.ArrayList;
import java.util.List;

public class RegisterFragment$$PresentersBinder extends PresenterBinder<RegisterFragment> {
    @Override
    public List<PresenterField<RegisterFragment>> getPresenterFields() {
        // Two entries, one for each presenter field of RegisterFragment: the registration
        // presenter and the authorization presenter.
        List<PresenterField<RegisterFragment>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());
        presenters.add(new authPresenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<RegisterFragment> {
        @Override
        public void bind(RegisterFragment target, MvpPresenter presenter) {
            // Writes the package-private field directly, which works because this binder is in the
            // same package as the fragment.
            target.presenter = (RegisterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegisterFragment delegated) {
            return delegated.provideRegisterPresenter();
        }

        public presenterBinder(){
            // The field name, LOCAL type, null tag and presenter class let the library look up or
            // create this presenter.
            super("presenter", PresenterType.LOCAL, null, RegisterPresenter.class);
        }
    }
    public class authPresenterBinder extends PresenterField<RegisterFragment> {
        @Override
        public void bind(RegisterFragment target, MvpPresenter presenter) {
            target.authPresenter = (AuthorizationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegisterFragment delegated) {
            return delegated.provideAuthPresenter();
        }

        public authPresenterBinder(){
            super("authPresenter", PresenterType.LOCAL, null, AuthorizationPresenter.class);
        }
    }
}
