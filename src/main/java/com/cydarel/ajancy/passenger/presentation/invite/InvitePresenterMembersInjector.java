/*
 * Gives an InvitePresenter a logger and the DataRepository that its onStart wraps in GetPassenger,
 * taking a value from each provider every time injectMembers runs.
 */
package com.cydarel.ajancy.passenger.presentation.invite;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.util.AberLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InvitePresenterMembersInjector implements MembersInjector<InvitePresenter> {
  private final Provider<AberLogger> loggerProvider;

  private final Provider<DataRepository> repositoryProvider;

  public InvitePresenterMembersInjector(Provider<AberLogger> loggerProvider, Provider<DataRepository> repositoryProvider) {  
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    // Assertions catch a null provider only when enabled; otherwise the null surfaces at
    // injectMembers.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<InvitePresenter> create(Provider<AberLogger> loggerProvider, Provider<DataRepository> repositoryProvider) {  
      return new InvitePresenterMembersInjector(loggerProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(InvitePresenter instance) {  
    // A null target throws before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // setRepository has to run before the presenter's onStart, which reads repository.
    instance.setLogger(loggerProvider.get());
    instance.setRepository(repositoryProvider.get());
  }
}
