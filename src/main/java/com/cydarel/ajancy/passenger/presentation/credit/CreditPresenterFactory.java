/*
 * Dagger member injector for CreditPresenter that pulls one value from each of its five providers
 * and passes it to the matching setter: logger, auth storage, data repository, preferences and
 * API. create wraps the constructor.
 */
package com.cydarel.ajancy.passenger.presentation.credit;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.util.AberLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreditPresenterFactory implements MembersInjector<CreditPresenter> {
  private final Provider<AberLogger> logger;

  private final Provider<AuthStorage> settings;

  private final Provider<DataRepository> repository;

  private final Provider<AppPreferences> strings;

  private final Provider<AberApi> api;

  public CreditPresenterFactory(
      Provider<AberLogger> logger,
      Provider<AuthStorage> settings,
      Provider<DataRepository> repository,
      Provider<AppPreferences> strings,
      Provider<AberApi> api) {  
    // Java assertions check each provider for null only when assertions are enabled. Otherwise a
    // null provider is stored and fails later at get().
    assert logger != null;
    this.logger = logger;
    assert settings != null;
    this.settings = settings;
    assert repository != null;
    this.repository = repository;
    assert strings != null;
    this.strings = strings;
    assert api != null;
    this.api = api;
  }

  @Override
  public void injectMembers(CreditPresenter instance) {
    // Rejects a null presenter before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection, in this order, so a provider with side effects
    // sees this sequence.
    instance.setLogger(logger.get());
    instance.setSettings(settings.get());
    instance.setRepository(repository.get());
    instance.setStrings(strings.get());
    instance.setApi(api.get());
  }

  
  public static MembersInjector<CreditPresenter> create(
      Provider<AberLogger> logger,
      Provider<AuthStorage> settings,
      Provider<DataRepository> repository,
      Provider<AppPreferences> strings,
      Provider<AberApi> api) {
    return new CreditPresenterFactory(logger, settings, repository, strings, api);
  }
}
