/*
 * Tells Moxy which presenter fields ProfileFragment has and how to fill them: each field binder
 * creates its presenter through the fragment's provide method, then casts it and writes it into
 * the field.
 */
package com.studio.gora.ballsy.mainscreen.profile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.studio.gora.ballsy.mainscreen.common.userLoader.presenter.UserLoaderPresenter;
import com.studio.gora.ballsy.mainscreen.profile.presenter.ProfilePresenter;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment$$PresentersBinder extends PresenterBinder<ProfileFragment> {
    @Override
    public List<PresenterField<ProfileFragment>> getPresenterFields() {
        List<PresenterField<ProfileFragment>> presenters = new ArrayList<>();
        // Two fields are listed, presenter and userPresenter, and the list returns them in this
        // order.
        presenters.add(new presenterBinder());
        presenters.add(new userPresenterBinder());
        return presenters;
    }


    public class presenterBinder extends PresenterField<ProfileFragment> {
        public presenterBinder() {
            // The field name, LOCAL type, null tag and presenter class describe the presenter
            // field to Moxy.
            super("presenter", PresenterType.LOCAL, null, ProfilePresenter.class);
        }

        @Override
        public void bind(ProfileFragment target, MvpPresenter presenter) {
            // Writes the package-private field directly, so that field in ProfileFragment must
            // stay non-private for this to compile.
            target.presenter = (ProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileFragment target) {
            return target.providePresenter();
        }
    }

    public class userPresenterBinder extends PresenterField<ProfileFragment> {
        public userPresenterBinder() {
            super("userPresenter", PresenterType.LOCAL, null, UserLoaderPresenter.class);
        }

        @Override
        public void bind(ProfileFragment target, MvpPresenter presenter) {
            target.userPresenter = (UserLoaderPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileFragment target) {
            // Uses provideUserPresenter, which builds a UserLoaderPresenter over a new
            // UserLoaderModel.
            return target.provideUserPresenter();
        }
    }
}
