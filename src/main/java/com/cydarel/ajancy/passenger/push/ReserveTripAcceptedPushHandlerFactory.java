/*
 * Creates ReserveTripAcceptedPushHandler instances for dependency injection. Each get() pulls a
 * context, a repository and a synchronizer from its providers, constructs a handler and runs
 * member injection on it.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReserveTripAcceptedPushHandlerFactory implements Factory<ReserveTripAcceptedPushHandler> {
  private final MembersInjector<ReserveTripAcceptedPushHandler> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DataRepository> repositoryProvider;
  private final Provider<TripSynchronizer> remoteRepositoryProvider;

  public ReserveTripAcceptedPushHandlerFactory(
      MembersInjector<ReserveTripAcceptedPushHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> repositoryProvider,
      Provider<TripSynchronizer> remoteRepositoryProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert remoteRepositoryProvider != null;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public ReserveTripAcceptedPushHandler get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new ReserveTripAcceptedPushHandler(
            contextProvider.get(), repositoryProvider.get(), remoteRepositoryProvider.get()));
  }

  /**
   * Static shortcut for the constructor, returning the same factory typed as Factory.
   */
  public static Factory<ReserveTripAcceptedPushHandler> create(
      MembersInjector<ReserveTripAcceptedPushHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> repositoryProvider,
      Provider<TripSynchronizer> remoteRepositoryProvider) {
    return new ReserveTripAcceptedPushHandlerFactory(
        membersInjector, contextProvider, repositoryProvider, remoteRepositoryProvider);
  }
}
