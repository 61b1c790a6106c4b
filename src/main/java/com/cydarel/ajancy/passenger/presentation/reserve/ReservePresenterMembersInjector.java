/*
 * Dagger members injector for ReservePresenter. It keeps providers for the logger, the session
 * storage and the data repository. On each call, injectMembers takes one value from each provider.
 * It passes the session storage to setLocator and the repository to setRepository.
 */
package com.cydarel.ajancy.passenger.presentation.reserve;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.util.AberLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReservePresenterMembersInjector implements MembersInjector<ReservePresenter> {
  private final Provider<AberLogger> loggerProvider;
  private final Provider<AuthStorage> sessionProvider;
  private final Provider<DataRepository> repositoryProvider;

  public ReservePresenterMembersInjector(
      Provider<AberLogger> loggerProvider,
      Provider<AuthStorage> sessionProvider,
      Provider<DataRepository> repositoryProvider) {
    // Checked only when JVM assertions are enabled. Without them a null provider is stored and
    // fails only once injectMembers calls get on it.
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ReservePresenter> create(
      Provider<AberLogger> loggerProvider,
      Provider<AuthStorage> sessionProvider,
      Provider<DataRepository> repositoryProvider) {
    return new ReservePresenterMembersInjector(loggerProvider, sessionProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(ReservePresenter instance) {
    // A null target fails fast with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setLogger(loggerProvider.get());
    instance.setLocator(sessionProvider.get());
    instance.setRepository(repositoryProvider.get());
  }
}
