/*
 * Supplies the local DataRepository by fetching an Application and an AuthStorage from their
 * providers and passing both to AppModule.provideLocalDataRepository.
 */
package com.cydarel.ajancy.commons.presentation.di.module;

import android.app.Application;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.session.AuthStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataRepositoryFactory implements Factory<DataRepository> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<AuthStorage> authStorageProvider;

  /**
   * The asserts run only with assertions enabled; a null provider otherwise fails on first use in
   * get().
   */
  public DataRepositoryFactory(AppModule module, Provider<Application> applicationProvider, Provider<AuthStorage> authStorageProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert authStorageProvider != null;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public DataRepository get() {
    // The module opens a new database helper and session each time, so every get() yields a
    // separate repository. Sharing one instance depends on whoever holds this factory.
    return Preconditions.checkNotNull(
    module.provideLocalDataRepository(applicationProvider.get(), authStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataRepository> create(AppModule module, Provider<Application> applicationProvider, Provider<AuthStorage> authStorageProvider) {
    return new DataRepositoryFactory(module, applicationProvider, authStorageProvider);
  }
}
