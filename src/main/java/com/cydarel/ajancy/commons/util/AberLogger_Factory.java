/*
 * Dagger provider for AberLogger: it holds a provider of the Application and asks it for one on
 * every get(), passing that Application to the new AberLogger.
 */
package com.cydarel.ajancy.commons.util;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new AberLogger on every get().
 */
public final class AberLogger_Factory implements Factory<AberLogger> {
  private final Provider<Application> applicationProvider;

  public AberLogger_Factory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AberLogger get() {
    return new AberLogger(applicationProvider.get());
  }

  public static Factory<AberLogger> create(Provider<Application> applicationProvider) {
    return new AberLogger_Factory(applicationProvider);
  }
}
