/*
 * Supplies account SharedPreferences by passing the Application from its provider to
 * AppModule.provideAccountPreferences. Each get() repeats that call, and this class caches
 * nothing.
 */
package com.cydarel.ajancy.commons.presentation.di.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public AccountPreferencesFactory(AppModule module, Provider<Application> applicationProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, in get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
    module.provideAccountPreferences(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module, Provider<Application> applicationProvider) {
    return new AccountPreferencesFactory(module, applicationProvider);
  }
}
