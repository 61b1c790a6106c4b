/*
 * Produces TripAcceptedPushHandler instances for Dagger. get() calls newInstance, which takes a
 * fresh context, DataRepository and TripSynchronizer from the providers in that order and passes
 * them to the TripAcceptedPushHandler constructor. It then runs the members injector on the new
 * object and returns it. Nothing is cached, so each call builds a separate instance; the static
 * create method returns a new factory.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripRejectedHandlerFactory implements Factory<TripAcceptedPushHandler> {
  private final MembersInjector<TripAcceptedPushHandler> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DataRepository> tripRepositoryProvider;

  /**
   * Supplies the TripSynchronizer given as the third constructor argument.
   */
  private final Provider<TripSynchronizer> eventBusProvider;

  public TripRejectedHandlerFactory(
      MembersInjector<TripAcceptedPushHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider goes unnoticed
    // until get() is called.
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
  public TripAcceptedPushHandler get() {
    return newInstance();
  }

  public TripAcceptedPushHandler newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new TripAcceptedPushHandler(
            contextProvider.get(), tripRepositoryProvider.get(), eventBusProvider.get()));
  }

  public static Factory<TripAcceptedPushHandler> create(
      MembersInjector<TripAcceptedPushHandler> membersInjector,
      Provider<Context> contextProvider,
      Provider<DataRepository> tripRepositoryProvider,
      Provider<TripSynchronizer> eventBusProvider) {
    return new TripRejectedHandlerFactory(
        membersInjector, contextProvider, tripRepositoryProvider, eventBusProvider);
  }
}
