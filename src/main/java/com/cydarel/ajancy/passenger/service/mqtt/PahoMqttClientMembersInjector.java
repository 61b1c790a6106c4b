/*
 * Dagger members injector that fills PahoMqttClient's JsonApi and AberApi through its setters. It
 * takes a value from each provider on every injection, so sharing depends on the providers'
 * scopes.
 */
package com.cydarel.ajancy.passenger.service.mqtt;

import com.github.jasminb.jsonapi.JsonApi;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PahoMqttClientMembersInjector implements MembersInjector<PahoMqttClient> {
  private final Provider<JsonApi> jsonApiProvider;
  private final Provider<AberApi> aberApiProvider;

  public PahoMqttClientMembersInjector(
      Provider<JsonApi> jsonApiProvider, Provider<AberApi> aberApiProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails at
    // injectMembers.
    assert jsonApiProvider != null;
    this.jsonApiProvider = jsonApiProvider;
    assert aberApiProvider != null;
    this.aberApiProvider = aberApiProvider;
  }

  public static MembersInjector<PahoMqttClient> create(
      Provider<JsonApi> jsonApiProvider, Provider<AberApi> aberApiProvider) {
    return new PahoMqttClientMembersInjector(jsonApiProvider, aberApiProvider);
  }

  @Override
  public void injectMembers(PahoMqttClient instance) {
    // A null instance is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setJsonApi(jsonApiProvider.get());
    instance.setAberApi(aberApiProvider.get());
  }
}
