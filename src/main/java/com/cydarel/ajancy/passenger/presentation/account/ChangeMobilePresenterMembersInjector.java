/*
 * Injects the logger, API and data repository into a ChangeMobilePresenter by calling its setters
 * with a value from each provider.
 */
package com.cydarel.ajancy.passenger.presentation.account;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.util.AberLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangeMobilePresenterMembersInjector implements MembersInjector<ChangeMobilePresenter> {
  private final Provider<AberLogger> logger;
  private final Provider<AberApi> api;
  private final Provider<DataRepository> dataStore;

  public ChangeMobilePresenterMembersInjector(
      Provider<AberLogger> loggerProvider,
      Provider<AberApi> apiProvider,
      Provider<DataRepository> dataStoreProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when injectMembers calls get on it.
    assert loggerProvider != null;
    this.logger = loggerProvider;
    assert apiProvider != null;
    this.api = apiProvider;
    assert dataStoreProvider != null;
    this.dataStore = dataStoreProvider;
  }

  public static MembersInjector<ChangeMobilePresenter> create(
      Provider<AberLogger> loggerProvider,
      Provider<AberApi> apiProvider,
      Provider<DataRepository> dataStoreProvider) {  
    return new ChangeMobilePresenterMembersInjector(loggerProvider, apiProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(ChangeMobilePresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks every provider again, so whether presenters share an API or repository
    // instance depends on how the providers are scoped.
    instance.setLogger(logger.get());
    instance.setApi(api.get());
    instance.setDataStore(dataStore.get());
  }
}
