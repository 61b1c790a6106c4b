/*
 * Supplies a GoogleApi by passing the Application from its provider to AppModule.provideGoogleApi,
 * which constructs a new one on every get().
 */
package com.cydarel.ajancy.commons.presentation.di.module;

import android.app.Application;

import com.cydarel.ajancy.commons.service.local.GoogleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GoogleApiFactory implements Factory<GoogleApi> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public GoogleApiFactory(AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleApi get() {
    // The constructor never returns null, so this check fails only if the module method changes.
    return Preconditions.checkNotNull(
    module.provideGoogleApi(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleApi> create(AppModule module, Provider<Application> applicationProvider) {
    return new GoogleApiFactory(module, applicationProvider);
  }
}
