/*
 * Sets a LoginPresenter's logger, API client and session storage by taking one instance from each
 * Provider and passing it to the matching setter.
 */
package com.cydarel.ajancy.passenger.presentation.presenter.login;

import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.util.AberLogger;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<AberLogger> logger;
  private final Provider<AberApi> api;
  private final Provider<AuthStorage> session;

  public LoginPresenterMembersInjector(Provider<AberLogger> logger,
      Provider<AberApi> api,
      Provider<AuthStorage> session) {  
    // Providers are checked only by assert statements, which run only when assertions are enabled.
    assert logger != null;
    this.logger = logger;
    assert api != null;
    this.api = api;
    assert session != null;
    this.session = session;
  }

  public static MembersInjector<LoginPresenter> create(Provider<AberLogger> logger,
      Provider<AberApi> api,
      Provider<AuthStorage> session) {  
      return new LoginPresenterMembersInjector(logger, api, session);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Fails fast on a null target before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call invokes get() on every provider afresh.
    instance.setLogger(logger.get());
    instance.setApi(api.get());
    instance.setSession(session.get());
  }
}
