/*
 * Creates TripExpiredHandler instances for Dagger. get() delegates to newInstance, which pulls one
 * value from each provider and builds the handler with context, DataRepository and
 * TripSynchronizer in that order. It then applies the members injector and returns the handler. No
 * instance is retained, so every call produces a fresh handler; create is the static entry point.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripExpiredHandlerFactory implements Factory<TripExpiredHandler> {
  private final MembersInjector<TripExpiredHandler> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DataRepository> tripRepositoryProvider;

  /**
   * Supplies the TripSynchronizer passed to the handler as remoteRepository.
   */
  private final Provider<TripSynchronizer> eventBusProvider;

  public TripExpiredHandlerFactory(
      MembersInjector<TripExpiredHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    // Evaluated only when Java assertions are enabled; without them a null provider fails on the
    // first get() instead.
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
  public TripExpiredHandler get() {
    return newInstance();
  }

  public TripExpiredHandler newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new TripExpiredHandler(
            contextProvider.get(), tripRepositoryProvider.get(), eventBusProvider.get()));
  }

  public static Factory<TripExpiredHandler> create(
      MembersInjector<TripExpiredHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    return new TripExpiredHandlerFactory(
        membersInjector, contextProvider, tripRepositoryProvider, eventBusProvider);
  }
}
