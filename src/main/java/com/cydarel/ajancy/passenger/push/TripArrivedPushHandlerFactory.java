/*
 * Creates TripArrivedPushHandler instances for dependency injection. Each get() draws a context, a
 * repository and a synchronizer from the stored providers, constructs the handler and applies
 * member injection to it.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripArrivedPushHandlerFactory implements Factory<TripArrivedPushHandler> {
  private final MembersInjector<TripArrivedPushHandler> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DataRepository> repositoryProvider;
  private final Provider<TripSynchronizer> remoteRepositoryProvider;

  public TripArrivedPushHandlerFactory(
      MembersInjector<TripArrivedPushHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> repositoryProvider,
      Provider<TripSynchronizer> remoteRepositoryProvider) {
    // These checks are active only with JVM assertions enabled; without them a null argument is
    // kept and surfaces as an error when get() runs.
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
  public TripArrivedPushHandler get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new TripArrivedPushHandler(
            contextProvider.get(), repositoryProvider.get(), remoteRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor, returning the factory through its Factory interface.
   */
  public static Factory<TripArrivedPushHandler> create(
      MembersInjector<TripArrivedPushHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> repositoryProvider,
      Provider<TripSynchronizer> remoteRepositoryProvider) {
    return new TripArrivedPushHandlerFactory(
        membersInjector, contextProvider, repositoryProvider, remoteRepositoryProvider);
  }
}
