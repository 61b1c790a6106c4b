/*
 * Supplies a RequestTripPresenter with eight collaborators by calling the matching setter with a
 * get() from each stored provider. The providers are fixed at construction, through the
 * constructor or the static create factory. injectMembers may run any number of times and asks
 * every provider again each time, so whether the presenter gets a shared or a new object is up to
 * each provider. Construction only stores references, and no provider is called until injection.
 */
package com.cydarel.ajancy.passenger.presentation.booking;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.service.local.GoogleApi;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.util.AberLogger;
import com.cydarel.ajancy.passenger.service.PassengerMqttLauncher;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookingPresenterMembersInjector implements MembersInjector<RequestTripPresenter> {
  private final Provider<AberLogger> loggerProvider;

  private final Provider<AuthStorage> sessionProvider;

  private final Provider<GoogleApi> googleApiProvider;

  private final Provider<DataRepository> passengerRepositoryProvider;

  /**
   * Has the same type as passengerRepositoryProvider, so only argument position tells the two
   * apart; swapping them in a call to the constructor or create still compiles but hands each
   * setter the other repository.
   */
  private final Provider<DataRepository> tripRepositoryProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<AberApi> aberApiProvider;

  private final Provider<PassengerMqttLauncher> passengerServiceProvider;

  public BookingPresenterMembersInjector(Provider<AberLogger> loggerProvider, Provider<AuthStorage> sessionProvider, Provider<GoogleApi> googleApiProvider, Provider<DataRepository> passengerRepositoryProvider, Provider<DataRepository> tripRepositoryProvider, Provider<AppPreferences> settingsProvider, Provider<AberApi> aberApiProvider, Provider<PassengerMqttLauncher> passengerServiceProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert googleApiProvider != null;
    this.googleApiProvider = googleApiProvider;
    assert passengerRepositoryProvider != null;
    this.passengerRepositoryProvider = passengerRepositoryProvider;
    assert tripRepositoryProvider != null;
    this.tripRepositoryProvider = tripRepositoryProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert aberApiProvider != null;
    this.aberApiProvider = aberApiProvider;
    assert passengerServiceProvider != null;
    this.passengerServiceProvider = passengerServiceProvider;
  }

  public static MembersInjector<RequestTripPresenter> create(Provider<AberLogger> loggerProvider, Provider<AuthStorage> sessionProvider, Provider<GoogleApi> googleApiProvider, Provider<DataRepository> passengerRepositoryProvider, Provider<DataRepository> tripRepositoryProvider, Provider<AppPreferences> settingsProvider, Provider<AberApi> aberApiProvider, Provider<PassengerMqttLauncher> passengerServiceProvider) {  
      return new BookingPresenterMembersInjector(loggerProvider, sessionProvider, googleApiProvider, passengerRepositoryProvider, tripRepositoryProvider, settingsProvider, aberApiProvider, passengerServiceProvider);
  }

  @Override
  public void injectMembers(RequestTripPresenter instance) {
    // A null target fails here before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Setters run in this fixed order with one get() per provider, so a provider that throws
    // leaves the earlier setters applied and the later ones not.
    instance.setLogger(loggerProvider.get());
    instance.setSession(sessionProvider.get());
    instance.setGoogleApi(googleApiProvider.get());
    instance.setPassengerRepository(passengerRepositoryProvider.get());
    instance.setTripRepository(tripRepositoryProvider.get());
    instance.setSettings(settingsProvider.get());
    instance.setAberApi(aberApiProvider.get());
    instance.setPassengerService(passengerServiceProvider.get());
  }
}
