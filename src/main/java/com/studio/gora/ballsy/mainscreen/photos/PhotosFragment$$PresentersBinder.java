/*
 * Tells Moxy how to create and attach the presenter of PhotosFragment. getPresenterFields returns
 * one dialogsPresenterBinder. Its providePresenter asks the fragment for a new DialogsPresenter,
 * and its bind writes that presenter into the fragment's dialogsPresenter field.
 */
package com.studio.gora.ballsy.mainscreen.photos;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.studio.gora.ballsy.mainscreen.photos.presenter.DialogsPresenter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class PhotosFragment$$PresentersBinder extends PresenterBinder<PhotosFragment> {

  /**
   * This is the single Moxy presenter field of PhotosFragment.
   */
  @Override
  public List<PresenterField<PhotosFragment>> getPresenterFields() {
    List<PresenterField<PhotosFragment>> presenters = new ArrayList<PresenterField<PhotosFragment>>();
    presenters.add(new dialogsPresenterBinder());
    return presenters;
  }

  public class dialogsPresenterBinder extends PresenterField<PhotosFragment> {
    public dialogsPresenterBinder() {
      // PresenterType.LOCAL ties the presenter to this fragment, and the null tag leaves the
      // choice of tag to Moxy.
      super("dialogsPresenter", PresenterType.LOCAL, null, DialogsPresenter.class);
    }

    @Override
    public void bind(PhotosFragment target, MvpPresenter presenter) {
      // This is a direct field write, so dialogsPresenter must stay non-private in PhotosFragment.
      target.dialogsPresenter = (DialogsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PhotosFragment target) {
      return target.provideDialogsPresenter();
    }
  }
}
