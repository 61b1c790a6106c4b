/*
 * Injects only the logger into a GenericPresenter, asking the provider for it on each
 * injectMembers call.
 */
package com.cydarel.ajancy.passenger.presentation.account;

import com.cydarel.ajancy.commons.util.AberLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GenericPresenterMembersInjector implements MembersInjector<GenericPresenter> {
  private final Provider<AberLogger> logger;

  public GenericPresenterMembersInjector(Provider<AberLogger> loggerProvider) {  
    // This check runs only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert loggerProvider != null;
    this.logger = loggerProvider;
  }

  public static MembersInjector<GenericPresenter> create(Provider<AberLogger> loggerProvider) {  
    return new GenericPresenterMembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(GenericPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setLogger(logger.get());
  }
}
