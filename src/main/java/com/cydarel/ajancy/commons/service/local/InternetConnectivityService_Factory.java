/*
 * Dagger factory that produces a new InternetConnectivityService from the provided Context on
 * every get() call. Since nothing is shared, each instance has its own receiver and listening
 * flag, so stop must be called on the same instance that started listening.
 */
package com.cydarel.ajancy.commons.service.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternetConnectivityService_Factory implements Factory<InternetConnectivityService> {
  private final Provider<Context> contextProvider;

  public InternetConnectivityService_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetConnectivityService get() {
    return new InternetConnectivityService(contextProvider.get());
  }

  public static Factory<InternetConnectivityService> create(Provider<Context> contextProvider) {
    return new InternetConnectivityService_Factory(contextProvider);
  }
}
