/*
 * Dagger factory that builds a new AberApi, with its own OkHttp client and Retrofit, on every
 * get() call, passing in the app-version header interceptor from its provider; create() wraps a
 * provider in such a factory. The assert in the constructor checks for null only when Java
 * assertions are enabled.
 */
package com.cydarel.ajancy.commons.service.remote.aber;

import com.cydarel.ajancy.commons.service.remote.aber.interceptor.AddAppVersionHeaderInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AberApi_Factory implements Factory<AberApi> {
  private final Provider<AddAppVersionHeaderInterceptor> appVersionHeaderInterceptorProvider;

  public AberApi_Factory(Provider<AddAppVersionHeaderInterceptor> appVersionHeaderInterceptorProvider) {
    assert appVersionHeaderInterceptorProvider != null;
    this.appVersionHeaderInterceptorProvider = appVersionHeaderInterceptorProvider;
  }

  @Override
  public AberApi get() {
    return new AberApi(appVersionHeaderInterceptorProvider.get());
  }

  public static Factory<AberApi> create(Provider<AddAppVersionHeaderInterceptor> appVersionHeaderInterceptorProvider) {
    return new AberApi_Factory(appVersionHeaderInterceptorProvider);
  }
}
