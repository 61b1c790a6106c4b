/*
 * Creates TripStartedHandler instances for Dagger. Every get() goes through newInstance, which
 * pulls a fresh context, DataRepository and TripSynchronizer from the providers in that order and
 * constructs the handler. It then runs the members injector on it and returns it. No instance is
 * cached, so each call yields a new handler; create is the static factory method.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripStartedHandlerFactory implements Factory<TripStartedHandler> {
  private final MembersInjector<TripStartedHandler> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DataRepository> tripRepositoryProvider;

  /**
   * Supplies the TripSynchronizer that the handler receives as remoteRepository.
   */
  private final Provider<TripSynchronizer> eventBusProvider;

  public TripStartedHandlerFactory(
      MembersInjector<TripStartedHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    // These checks apply only when Java assertions are enabled; otherwise a null provider fails on
    // the first get().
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
  public TripStartedHandler get() {
    return newInstance();
  }

  public TripStartedHandler newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new TripStartedHandler(
            contextProvider.get(), tripRepositoryProvider.get(), eventBusProvider.get()));
  }

  public static Factory<TripStartedHandler> create(
      MembersInjector<TripStartedHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    return new TripStartedHandlerFactory(
        membersInjector, contextProvider, tripRepositoryProvider, eventBusProvider);
  }
}
