/*
 * Injects the logger and app preferences into a SessionPresenter through its setters.
 */
package com.cydarel.ajancy.passenger.presentation.session;

import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.util.AberLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SessionPresenterMembersInjector implements MembersInjector<SessionPresenter> {
  private final Provider<AberLogger> logger;
  private final Provider<AppPreferences> settings;

  public SessionPresenterMembersInjector(
      Provider<AberLogger> loggerProvider, Provider<AppPreferences> settingsProvider) {  
    // These checks run only with assertions enabled; otherwise a null provider fails later inside
    // injectMembers.
    assert loggerProvider != null;
    this.logger = loggerProvider;
    assert settingsProvider != null;
    this.settings = settingsProvider;
  }

  public static MembersInjector<SessionPresenter> create(
      Provider<AberLogger> loggerProvider, Provider<AppPreferences> settingsProvider) {  
    return new SessionPresenterMembersInjector(loggerProvider, settingsProvider);
  }

  @Override
  public void injectMembers(SessionPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setLogger(logger.get());
    // Without this setter call getToken has no settings to read; each injection asks the provider
    // again.
    instance.setSettings(settings.get());
  }
}
