/*
 * Supplies a TripSynchronizer that AppModule.provideDataSync builds from a DataRepository and an
 * AuthStorage, both fetched from their providers on each get().
 */
package com.cydarel.ajancy.commons.presentation.di.module;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;
import com.cydarel.ajancy.commons.session.AuthStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataSyncFactory implements Factory<TripSynchronizer> {
  private final AppModule module;
  private final Provider<DataRepository> localRepositoryProvider;
  private final Provider<AuthStorage> authStorageProvider;

  /**
   * Asserts check the providers only when assertions are enabled.
   */
  public DataSyncFactory(AppModule module, Provider<DataRepository> localRepositoryProvider, Provider<AuthStorage> authStorageProvider) {
    assert module != null;
    this.module = module;
    assert localRepositoryProvider != null;
    this.localRepositoryProvider = localRepositoryProvider;
    assert authStorageProvider != null;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public TripSynchronizer get() {
    // Which DataRepository arrives depends on the provider passed in. The module hands it straight
    // to the TripSynchronizer constructor, so a new synchronizer is built per call.
    return Preconditions.checkNotNull(
    module.provideDataSync(localRepositoryProvider.get(), authStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TripSynchronizer> create(AppModule module, Provider<DataRepository> localRepositoryProvider, Provider<AuthStorage> authStorageProvider) {
    return new DataSyncFactory(module, localRepositoryProvider, authStorageProvider);
  }
}
