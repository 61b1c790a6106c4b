/*
 * Creates TripCompletedHandler instances for Dagger. Every get() goes through newInstance, which
 * asks each provider for a fresh value and passes context, DataRepository and TripSynchronizer to
 * the constructor in that order. It then runs the members injector on the result and returns it.
 * No instance is cached here, so each call yields a new handler; create is the static way to build
 * the factory.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripCompletedHandlerFactory implements Factory<TripCompletedHandler> {
  private final MembersInjector<TripCompletedHandler> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DataRepository> tripRepositoryProvider;

  /**
   * Supplies the TripSynchronizer that becomes the handler's remoteRepository argument.
   */
  private final Provider<TripSynchronizer> eventBusProvider;

  public TripCompletedHandlerFactory(
      MembersInjector<TripCompletedHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert tripRepositoryProvider != null;
    this.tripRepositoryProvider = tripRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TripCompletedHandler get() {
    return newInstance();
  }

  public TripCompletedHandler newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new TripCompletedHandler(
            contextProvider.get(), tripRepositoryProvider.get(), eventBusProvider.get()));
  }

  public static Factory<TripCompletedHandler> create(
      MembersInjector<TripCompletedHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    return new TripCompletedHandlerFactory(
        membersInjector, contextProvider, tripRepositoryProvider, eventBusProvider);
  }
}
