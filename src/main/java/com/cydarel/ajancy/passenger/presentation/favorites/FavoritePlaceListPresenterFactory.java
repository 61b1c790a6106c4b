/*
 * Dagger member injector that sets a FavoritePlaceListPresenter's repository and auth storage from
 * its two providers; create is a static shorthand for the constructor.
 */
package com.cydarel.ajancy.passenger.presentation.favorites;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.session.AuthStorage;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FavoritePlaceListPresenterFactory implements MembersInjector<FavoritePlaceListPresenter> {
  private final Provider<DataRepository> repository;

  private final Provider<AuthStorage> settings;

  public FavoritePlaceListPresenterFactory(
      Provider<DataRepository> repository,
      Provider<AuthStorage> settings) {  
    // These asserts run only with assertions enabled, so otherwise a null provider can be stored.
    assert repository != null;
    this.repository = repository;
    assert settings != null;
    this.settings = settings;
  }

  @Override
  public void injectMembers(FavoritePlaceListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter needs both values before attachView, because the load started there reads
    // them.
    instance.setRepository(repository.get());
    instance.setSettings(settings.get());
  }

  
  public static MembersInjector<FavoritePlaceListPresenter> create(
      Provider<DataRepository> repository,
      Provider<AuthStorage> settings) {
    return new FavoritePlaceListPresenterFactory(repository, settings);
  }
}
