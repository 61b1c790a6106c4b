/*
 * Creates TripCanceledHandler instances for Dagger. get() calls newInstance, which takes a fresh
 * context, DataRepository and TripSynchronizer from the providers in that order, constructs the
 * handler, runs the members injector on it and returns it. Nothing is cached, so each call builds
 * a new handler; the static create method is the usual way to obtain the factory.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripCanceledHandlerFactory implements Factory<TripCanceledHandler> {
  private final MembersInjector<TripCanceledHandler> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DataRepository> tripRepositoryProvider;

  /**
   * Supplies the TripSynchronizer that the handler receives as remoteRepository.
   */
  private final Provider<TripSynchronizer> eventBusProvider;

  public TripCanceledHandlerFactory(
      MembersInjector<TripCanceledHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    // Runs only when Java assertions are enabled; otherwise a null provider goes unnoticed until
    // get() calls it.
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
  public TripCanceledHandler get() {
    return newInstance();
  }

  public TripCanceledHandler newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new TripCanceledHandler(
            contextProvider.get(), tripRepositoryProvider.get(), eventBusProvider.get()));
  }

  public static Factory<TripCanceledHandler> create(
      MembersInjector<TripCanceledHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    return new TripCanceledHandlerFactory(
        membersInjector, contextProvider, tripRepositoryProvider, eventBusProvider);
  }
}
