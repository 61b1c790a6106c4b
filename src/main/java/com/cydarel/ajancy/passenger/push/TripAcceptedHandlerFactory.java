/*
 * Creates TripAcceptedHandler instances for Dagger. get() delegates to newInstance, which pulls
 * one value from each provider, builds the handler with context, DataRepository and
 * TripSynchronizer in that order, and then runs the members injector on it before returning it. No
 * instance is kept, so every call produces a new handler with its own tripRequest; create is the
 * static entry point.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripAcceptedHandlerFactory implements Factory<TripAcceptedHandler> {
  private final MembersInjector<TripAcceptedHandler> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DataRepository> tripRepositoryProvider;

  /**
   * Supplies the TripSynchronizer passed as the handler's remoteRepository argument.
   */
  private final Provider<TripSynchronizer> eventBusProvider;

  public TripAcceptedHandlerFactory(
      MembersInjector<TripAcceptedHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    // Checked only when Java assertions are enabled; without them a null provider fails on the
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
  public TripAcceptedHandler get() {
    return newInstance();
  }

  public TripAcceptedHandler newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new TripAcceptedHandler(
            contextProvider.get(), tripRepositoryProvider.get(), eventBusProvider.get()));
  }

  public static Factory<TripAcceptedHandler> create(
      MembersInjector<TripAcceptedHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    return new TripAcceptedHandlerFactory(
        membersInjector, contextProvider, tripRepositoryProvider, eventBusProvider);
  }
}
