/*
 * Dagger member injector that fills a ContactPresenter's logger and preferences by calling its
 * setters with fresh values from the two providers it holds. The static create method and the
 * constructor both build it from those providers.
 */
package com.cydarel.ajancy.passenger.presentation.contact;

import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.util.AberLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContactPresenterFactory implements MembersInjector<ContactPresenter> {
  private final Provider<AberLogger> logger;

  private final Provider<AppPreferences> resources;

  public ContactPresenterFactory(
      Provider<AberLogger> logger,
      Provider<AppPreferences> resources) {
    assert logger != null;
    this.logger = logger;
    assert resources != null;
    this.resources = resources;
  }

  @Override
  public void injectMembers(ContactPresenter instance) {
    // A null target fails fast with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setLogger(logger.get());
    instance.setResources(resources.get());
  }

  
  public static MembersInjector<ContactPresenter> create(
      Provider<AberLogger> logger,
      Provider<AppPreferences> resources) {
    return new ContactPresenterFactory(logger, resources);
  }
}
