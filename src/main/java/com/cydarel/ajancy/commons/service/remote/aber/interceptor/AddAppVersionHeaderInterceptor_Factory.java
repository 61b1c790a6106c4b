/*
 * Dagger factory that builds AddAppVersionHeaderInterceptor from two string providers, one for the
 * version and one for the name. Each get() reads both providers again and constructs a new
 * interceptor.
 */
package com.cydarel.ajancy.commons.service.remote.aber.interceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link AddAppVersionHeaderInterceptor}.
 *
 */
public final class AddAppVersionHeaderInterceptor_Factory implements Factory<AddAppVersionHeaderInterceptor> {
  private final Provider<String> appVersionProvider;
  private final Provider<String> appNameProvider;

  public AddAppVersionHeaderInterceptor_Factory(Provider<String> appVersionProvider, Provider<String> appNameProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails at the first get().
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
    assert appNameProvider != null;
    this.appNameProvider = appNameProvider;
  }

  @Override
  public AddAppVersionHeaderInterceptor get() {
    // Argument order must match the interceptor's constructor: version first, then name.
    return new AddAppVersionHeaderInterceptor(appVersionProvider.get(), appNameProvider.get());
  }

  public static Factory<AddAppVersionHeaderInterceptor> create(Provider<String> appVersionProvider, Provider<String> appNameProvider) {
    return new AddAppVersionHeaderInterceptor_Factory(appVersionProvider, appNameProvider);
  }}
