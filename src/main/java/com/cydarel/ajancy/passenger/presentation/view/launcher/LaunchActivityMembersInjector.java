/*
 * Supplies LaunchActivity's two dependencies from Dagger providers through its public setters: the
 * AppPreferences goes to setHotline and the AuthStorage to setSession. The providers are fixed at
 * construction, and each injectMembers call asks them for instances again.
 */
package com.cydarel.ajancy.passenger.presentation.view.launcher;

public final class LaunchActivityMembersInjector implements dagger.MembersInjector<LaunchActivity> {
  private final javax.inject.Provider<com.cydarel.ajancy.commons.preferences.AppPreferences> hotlineProvider;
  private final javax.inject.Provider<com.cydarel.ajancy.commons.session.AuthStorage> sessionProvider;

  public LaunchActivityMembersInjector(
      javax.inject.Provider<com.cydarel.ajancy.commons.preferences.AppPreferences> hotlineProvider, 
      javax.inject.Provider<com.cydarel.ajancy.commons.session.AuthStorage> sessionProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, in injectMembers.
    assert hotlineProvider != null;
    this.hotlineProvider = hotlineProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static dagger.MembersInjector<LaunchActivity> create(
      javax.inject.Provider<com.cydarel.ajancy.commons.preferences.AppPreferences> hotlineProvider, 
      javax.inject.Provider<com.cydarel.ajancy.commons.session.AuthStorage> sessionProvider) {
    return new LaunchActivityMembersInjector(hotlineProvider, sessionProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // A null instance fails immediately with an explicit message, before either provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setHotline(hotlineProvider.get());
    instance.setSession(sessionProvider.get());
  }
}
