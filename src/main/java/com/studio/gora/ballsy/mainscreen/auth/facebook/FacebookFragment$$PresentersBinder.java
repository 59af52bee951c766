/*
 * Tells the Moxy MVP library about FacebookFragment's one presenter field. getPresenterFields
 * returns a single descriptor, which creates a FacebookAuthPresenter through the fragment's
 * provider method and stores it in the fragment's presenter field.
 */
package com.studio.gora.ballsy.mainscreen.auth.facebook;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.studio.gora.ballsy.mainscreen.auth.facebook.presenter.FacebookAuthPresenter;

import java.util.ArrayList;
import java.util.List;

public class FacebookFragment$$PresentersBinder extends PresenterBinder<FacebookFragment> {

    @Override
    public List<PresenterField<FacebookFragment>> getPresenterFields() {

        List<PresenterField<FacebookFragment>> presenters = new ArrayList<>();

        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField<FacebookFragment>
        {
            public presenterBinder()
            {
                // LOCAL ties the presenter to this fragment's own delegate under the tag
                // "presenter", so it is not shared with other screens.
                super("presenter", PresenterType.LOCAL, null, FacebookAuthPresenter.class);
            }

            @Override
            public void bind(FacebookFragment target, MvpPresenter presenter)
            {
                // The cast holds because providePresenter below always returns a
                // FacebookAuthPresenter; any other presenter type would throw ClassCastException.
                target.presenter= (FacebookAuthPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(FacebookFragment delegated)
            {
                // Each presenter created this way gets its own new FacebookModel through
                // provideFacebookPresenter.
                return delegated.provideFacebookPresenter();
            }
        }
}
