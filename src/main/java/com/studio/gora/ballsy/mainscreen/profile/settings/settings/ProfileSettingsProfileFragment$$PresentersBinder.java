/*
 * Connects the profile settings fragment to its presenter through the MVP library. It declares one
 * local presenter field named "presenter". The presenter is created by the fragment's own provider
 * method, then cast and written into the fragment's package-visible field.
 */
package com.studio.gora.ballsy.mainscreen.profile.settings.settings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.studio.gora.ballsy.mainscreen.profile.presenter.ProfilePresenter;

import java.util.ArrayList;
import java.util.List;

public class ProfileSettingsProfileFragment$$PresentersBinder extends PresenterBinder<ProfileSettingsProfileFragment> {

    @Override
    public List<PresenterField<ProfileSettingsProfileFragment>> getPresenterFields()
    {
        // The returned list has exactly one entry, so the fragment gets one presenter.
        List<PresenterField<ProfileSettingsProfileFragment>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<ProfileSettingsProfileFragment> {
        public presenterBinder()
        {
            // The tag argument is null, and the class argument tells the library which presenter
            // type this field holds.
            super("presenter", PresenterType.LOCAL, null, ProfilePresenter.class);
        }

        @Override
        public void bind(ProfileSettingsProfileFragment target, MvpPresenter presenter)
        {
            target.presenter = (ProfilePresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileSettingsProfileFragment delegate)
        {
            // Delegates to the @ProvidePresenter method on the fragment, which builds the
            // presenter with a new ProfileModel.
            return delegate.providePresenter();
        }
    }

}
