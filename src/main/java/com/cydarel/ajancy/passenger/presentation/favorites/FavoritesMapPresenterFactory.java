/*
 * Dagger member injector that gives a FavoritesMapPresenter its API and data repository from two
 * providers; create builds it directly.
 */
package com.cydarel.ajancy.passenger.presentation.favorites;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FavoritesMapPresenterFactory implements MembersInjector<FavoritesMapPresenter> {
  private final Provider<AberApi> api;

  private final Provider<DataRepository> repository;

  public FavoritesMapPresenterFactory(
      Provider<AberApi> api,
      Provider<DataRepository> repository) {  
    // These null checks run only with Java assertions enabled.
    assert api != null;
    this.api = api;
    assert repository != null;
    this.repository = repository;
  }

  @Override
  public void injectMembers(FavoritesMapPresenter instance) {
    // A null presenter is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The API feeds address lookups, and the repository feeds passenger and save requests, so both
    // must be set before those methods run.
    instance.setApi(api.get());
    instance.setRepository(repository.get());
  }

  
  public static MembersInjector<FavoritesMapPresenter> create(
      Provider<AberApi> api,
      Provider<DataRepository> repository) {
    return new FavoritesMapPresenterFactory(api, repository);
  }
}
