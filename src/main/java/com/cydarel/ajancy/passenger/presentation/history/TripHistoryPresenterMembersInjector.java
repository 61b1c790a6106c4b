/*
 * Fills a TripHistoryPresenter with a logger, the session storage and the data repository, each
 * taken from its provider at injection time; the repository is the one the presenter's paged trip
 * source wraps.
 */
package com.cydarel.ajancy.passenger.presentation.history;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.util.AberLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TripHistoryPresenterMembersInjector implements MembersInjector<TripHistoryPresenter> {
  private final Provider<AberLogger> loggerProvider;

  private final Provider<AuthStorage> sessionProvider;

  private final Provider<DataRepository> repositoryProvider;

  public TripHistoryPresenterMembersInjector(Provider<AberLogger> loggerProvider, Provider<AuthStorage> sessionProvider, Provider<DataRepository> repositoryProvider) {  
    // Checked only with assertions enabled; otherwise a null provider slips through and fails at
    // injectMembers.
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TripHistoryPresenter> create(Provider<AberLogger> loggerProvider, Provider<AuthStorage> sessionProvider, Provider<DataRepository> repositoryProvider) {  
      return new TripHistoryPresenterMembersInjector(loggerProvider, sessionProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(TripHistoryPresenter instance) {  
    // Throws before touching any provider, so nothing is set on a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setLogger(loggerProvider.get());
    // The AuthStorage from sessionProvider is passed to setLocator, not to a session setter.
    instance.setLocator(sessionProvider.get());
    instance.setRepository(repositoryProvider.get());
  }
}
