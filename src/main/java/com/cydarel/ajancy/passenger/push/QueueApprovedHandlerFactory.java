/*
 * Creates QueueApprovedHandler instances for Dagger. Every get() goes through newInstance, which
 * asks each provider for a fresh value and passes context, DataRepository and TripSynchronizer to
 * the constructor in that order. It then runs the members injector on the new handler and returns
 * it. Nothing is cached here, so each call yields a separate handler with its own tripRequest
 * state; create is the static way to build the factory.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QueueApprovedHandlerFactory implements Factory<QueueApprovedHandler> {
  private final MembersInjector<QueueApprovedHandler> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DataRepository> tripRepositoryProvider;

  /**
   * Supplies the TripSynchronizer that becomes the handler's third constructor argument, its
   * remoteRepository.
   */
  private final Provider<TripSynchronizer> eventBusProvider;

  public QueueApprovedHandlerFactory(
      MembersInjector<QueueApprovedHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces later, on the first get().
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
  public QueueApprovedHandler get() {
    return newInstance();
  }

  public QueueApprovedHandler newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new QueueApprovedHandler(
            contextProvider.get(), tripRepositoryProvider.get(), eventBusProvider.get()));
  }

  public static Factory<QueueApprovedHandler> create(
      MembersInjector<QueueApprovedHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    return new QueueApprovedHandlerFactory(
        membersInjector, contextProvider, tripRepositoryProvider, eventBusProvider);
  }
}
