/*
 * Supplies the JsonApi that the AberApi from its provider exposes, through
 * AppModule.provideJsonApi.
 */
package com.cydarel.ajancy.commons.presentation.di.module;

import com.github.jasminb.jsonapi.JsonApi;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JsonApiFactory implements Factory<JsonApi> {
  private final AppModule module;
  private final Provider<AberApi> aberApiProvider;

  public JsonApiFactory(AppModule module, Provider<AberApi> aberApiProvider) {
    assert module != null;
    this.module = module;
    assert aberApiProvider != null;
    this.aberApiProvider = aberApiProvider;
  }

  @Override
  public JsonApi get() {
    // No new JsonApi is built here, and a null from getJsonApi makes checkNotNull throw
    // NullPointerException.
    return Preconditions.checkNotNull(
    module.provideJsonApi(aberApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JsonApi> create(AppModule module, Provider<AberApi> aberApiProvider) {
    return new JsonApiFactory(module, aberApiProvider);
  }
}
