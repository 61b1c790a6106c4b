/*
 * Supplies the repository that combines local storage with the remote API. It fetches a
 * DataRepository, an AuthStorage, an AberApi and AppPreferences from their providers and passes
 * them to AppModule.provideRemoteDataRepository, in an order that differs from the constructor's
 * parameter order.
 */
package com.cydarel.ajancy.commons.presentation.di.module;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.session.AuthStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteDataRepositoryFactory implements Factory<DataRepository> {
  private final AppModule module;
  private final Provider<DataRepository> localRepositoryProvider;
  private final Provider<AuthStorage> authStorageProvider;
  private final Provider<AberApi> aberApiProvider;
  private final Provider<AppPreferences> appSettingsProvider;

  /**
   * The local repository provider must yield a LocalDataRepository, because the module casts it.
   * The asserts only run with assertions enabled.
   */
  public RemoteDataRepositoryFactory(AppModule module, Provider<DataRepository> localRepositoryProvider, Provider<AuthStorage> authStorageProvider, Provider<AberApi> aberApiProvider, Provider<AppPreferences> appSettingsProvider) {
    assert module != null;
    this.module = module;
    assert localRepositoryProvider != null;
    this.localRepositoryProvider = localRepositoryProvider;
    assert authStorageProvider != null;
    this.authStorageProvider = authStorageProvider;
    assert aberApiProvider != null;
    this.aberApiProvider = aberApiProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public DataRepository get() {
    // Each call fetches all four dependencies anew, and through DataRepositoryFactory that can
    // mean a fresh local repository and database session per remote repository. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
    module.provideRemoteDataRepository(localRepositoryProvider.get(), authStorageProvider.get(), aberApiProvider.get(), appSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataRepository> create(AppModule module, Provider<DataRepository> localRepositoryProvider, Provider<AuthStorage> authStorageProvider, Provider<AberApi> aberApiProvider, Provider<AppPreferences> appSettingsProvider) {
    return new RemoteDataRepositoryFactory(module, localRepositoryProvider, authStorageProvider, aberApiProvider, appSettingsProvider);
  }
}
