/*
 * Gives an InternetMessagePresenter its AuthStorage by calling setSession with a value from the
 * single provider each time injectMembers runs; create and the constructor just store that
 * provider.
 */
package com.cydarel.ajancy.passenger.presentation.internetmessage;

import com.cydarel.ajancy.commons.session.AuthStorage;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InternetMessagePresenterMembersInjector implements MembersInjector<InternetMessagePresenter> {
  private final Provider<AuthStorage> sessionProvider;

  public InternetMessagePresenterMembersInjector(Provider<AuthStorage> sessionProvider) {  
    // Enforced only with assertions enabled; otherwise a null provider fails at injection.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<InternetMessagePresenter> create(Provider<AuthStorage> sessionProvider) {  
      return new InternetMessagePresenterMembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(InternetMessagePresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setSession(sessionProvider.get());
  }
}
