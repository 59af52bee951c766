/*
 * Tells the presenter library how to fill MainActivity's presenter field. getPresenterFields
 * returns one field descriptor. Its providePresenter asks the activity for a new ProfilePresenter,
 * and its bind stores the presenter the library hands back in that field.
 */
package com.studio.gora.ballsy;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.studio.gora.ballsy.mainscreen.profile.presenter.ProfilePresenter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity$$PresentersBinder extends PresenterBinder<MainActivity> {

    @Override
    public List<PresenterField<MainActivity>> getPresenterFields() {
        ArrayList<PresenterField<MainActivity>> list = new ArrayList<>(1);

        list.add(new presenterBinder());

        return list;
    }

    public class presenterBinder extends PresenterField<MainActivity> {
        @Override
        public void bind(MainActivity target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes anything other than a
            // ProfilePresenter.
            target.presenter = (ProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainActivity target) {
            return target.providePresenter();
        }

        public presenterBinder() {
            // Registers the field named "presenter" as a LOCAL presenter of type ProfilePresenter,
            // with a null tag.
            super("presenter", PresenterType.LOCAL, null, ProfilePresenter.class);
        }
    }

}
