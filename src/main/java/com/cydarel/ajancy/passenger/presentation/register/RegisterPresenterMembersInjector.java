/*
 * Dagger members injector for RegisterPresenter. It holds one provider each for the logger, the
 * session storage and the data repository. injectMembers pulls a value from each provider and
 * hands it to the matching setter. It has to run before the presenter starts, because onStart
 * builds its use case on the repository.
 */
package com.cydarel.ajancy.passenger.presentation.register;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.util.AberLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterPresenterMembersInjector implements MembersInjector<RegisterPresenter> {
  private final Provider<AberLogger> loggerProvider;
  private final Provider<AuthStorage> sessionProvider;
  private final Provider<DataRepository> repositoryProvider;

  public RegisterPresenterMembersInjector(
      Provider<AberLogger> loggerProvider,
      Provider<AuthStorage> sessionProvider,
      Provider<DataRepository> repositoryProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled. Otherwise a null
    // provider is accepted here and fails later, when injectMembers calls get on it.
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RegisterPresenter> create(
      Provider<AberLogger> loggerProvider,
      Provider<AuthStorage> sessionProvider,
      Provider<DataRepository> repositoryProvider) {
    return new RegisterPresenterMembersInjector(loggerProvider, sessionProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setLogger(loggerProvider.get());
    instance.setSession(sessionProvider.get());
    instance.setRepository(repositoryProvider.get());
  }
}
