/*
 * Fills a MessagePresenter with its data repository and session storage, taking one instance from
 * each Provider and passing it to the matching setter.
 */
package com.cydarel.ajancy.passenger.presentation.presenter.message;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.session.AuthStorage;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessagePresenterMembersInjector implements MembersInjector<MessagePresenter> {
  private final Provider<DataRepository> store;
  private final Provider<AuthStorage> session;

  public MessagePresenterMembersInjector(Provider<DataRepository> store,
      Provider<AuthStorage> session) {  
    // Null providers are rejected only by assert statements, which take effect only when
    // assertions are enabled.
    assert store != null;
    this.store = store;
    assert session != null;
    this.session = session;
  }

  public static MembersInjector<MessagePresenter> create(Provider<DataRepository> store,
      Provider<AuthStorage> session) {  
      return new MessagePresenterMembersInjector(store, session);
  }

  @Override
  public void injectMembers(MessagePresenter instance) {
    // A null target throws before any Provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Store and session both come from fresh get() calls on each injection, and MessagePresenter
    // reads both when its view attaches.
    instance.setStore(store.get());
    instance.setSession(session.get());
  }
}
