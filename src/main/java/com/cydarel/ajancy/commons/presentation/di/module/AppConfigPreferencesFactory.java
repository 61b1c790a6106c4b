/*
 * Supplies the app-config SharedPreferences by passing the Application from its provider to
 * AppModule.provideAppConfigPreferences. Each get() repeats the call, and nothing is cached here.
 */
package com.cydarel.ajancy.commons.presentation.di.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppConfigPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  /**
   * The asserts check only when assertions are enabled; a null provider otherwise surfaces as a
   * NullPointerException in get().
   */
  public AppConfigPreferencesFactory(AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module makes checkNotNull throw NullPointerException carrying this message.
    return Preconditions.checkNotNull(
    module.provideAppConfigPreferences(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module, Provider<Application> applicationProvider) {
    return new AppConfigPreferencesFactory(module, applicationProvider);
  }
}
