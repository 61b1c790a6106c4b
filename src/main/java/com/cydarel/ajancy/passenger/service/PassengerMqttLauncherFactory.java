/*
 * Dagger factory that builds a PassengerMqttLauncher from the provided Context and then runs the
 * members injector on it. Nothing is cached here, so each get call creates a new launcher.
 */
package com.cydarel.ajancy.passenger.service;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PassengerMqttLauncherFactory implements Factory<PassengerMqttLauncher> {
  private final MembersInjector<PassengerMqttLauncher> membersInjector;
  private final Provider<Context> contextProvider;

  public PassengerMqttLauncherFactory(
      MembersInjector<PassengerMqttLauncher> membersInjector, Provider<Context> contextProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider surfaces
    // later as a NullPointerException inside createInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PassengerMqttLauncher get() {
    return createInstance();
  }

  public PassengerMqttLauncher createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new PassengerMqttLauncher(contextProvider.get()));
  }

  /**
   * Static entry point that returns the factory typed as the Factory interface. It adds nothing
   * beyond the constructor.
   */
  public static Factory<PassengerMqttLauncher> create(
      MembersInjector<PassengerMqttLauncher> membersInjector, Provider<Context> contextProvider) {
    return new PassengerMqttLauncherFactory(membersInjector, contextProvider);
  }
}
