/*
 * Tells the MVP library how to fill ChatFragment's one presenter field. getPresenterFields lists a
 * single descriptor whose providePresenter asks the fragment for a new UserLoaderPresenter, and
 * whose bind stores the presenter the library returns into the fragment's userPresenter field.
 */
package com.studio.gora.ballsy.mainscreen.chat;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.studio.gora.ballsy.mainscreen.common.userLoader.presenter.UserLoaderPresenter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class ChatFragment$$PresentersBinder extends PresenterBinder<ChatFragment> {

  @Override
  public List<PresenterField<ChatFragment>> getPresenterFields() {
    List<PresenterField<ChatFragment>> presenters = new ArrayList<PresenterField<ChatFragment>>();
    presenters.add(new userPresenterBinder());
    return presenters;
  }

  public class userPresenterBinder extends PresenterField<ChatFragment> {
    public userPresenterBinder() {
      // Local presenter with a null tag, created through the fragment's provideUserPresenter
      // rather than a default constructor.
      super("userPresenter", PresenterType.LOCAL, null, UserLoaderPresenter.class);
    }

    @Override
    public void bind(ChatFragment target, MvpPresenter presenter) {
      // The cast holds because providePresenter only returns a UserLoaderPresenter.
      target.userPresenter = (UserLoaderPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ChatFragment target) {
      return target.provideUserPresenter();
    }
  }
}
