/*
 * Supplies a new AuthStorage on every get(), wrapping whatever SharedPreferences its provider
 * returns at that moment. No null check is made, because a constructor cannot return null.
 */
package com.cydarel.ajancy.commons.session;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthStorageFactory implements Factory<AuthStorage> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AuthStorageFactory(Provider<SharedPreferences> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AuthStorage get() {
    return new AuthStorage(preferencesProvider.get());
  }

  public static Factory<AuthStorage> create(Provider<SharedPreferences> preferencesProvider) {
    return new AuthStorageFactory(preferencesProvider);
  }
}
