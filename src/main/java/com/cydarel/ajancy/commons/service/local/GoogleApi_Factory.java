/*
 * Dagger factory that builds a new GoogleApi from the provided Context on each get() call; nothing
 * is cached, so every instance opens its own client connection.
 */
package com.cydarel.ajancy.commons.service.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleApi_Factory implements Factory<GoogleApi> {
  private final Provider<Context> contextProvider;

  public GoogleApi_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleApi get() {
    return new GoogleApi(contextProvider.get());
  }

  public static Factory<GoogleApi> create(Provider<Context> contextProvider) {
    return new GoogleApi_Factory(contextProvider);
  }
}
