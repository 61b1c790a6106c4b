/*
 * Dagger members injector that sets the ten dependencies of PassengerPushMessageHandler through
 * its setters: nine event handlers and JsonApi. Each provider is stored once at construction and
 * asked for a value on every injectMembers call, so whether handlers are shared or newly created
 * depends on the providers' scopes. The constructor and create take the providers in the same
 * order as the fields.
 */
package com.cydarel.ajancy.passenger.service.mqtt;

import com.github.jasminb.jsonapi.JsonApi;
import com.cydarel.ajancy.passenger.push.ReserveTripAcceptedPushHandler;
import com.cydarel.ajancy.passenger.push.QueueApprovedHandler;
import com.cydarel.ajancy.passenger.push.TripAcceptedHandler;
import com.cydarel.ajancy.passenger.push.TripAcceptedPushHandler;
import com.cydarel.ajancy.passenger.push.TripArrivedPushHandler;
import com.cydarel.ajancy.passenger.push.TripCanceledHandler;
import com.cydarel.ajancy.passenger.push.TripCompletedHandler;
import com.cydarel.ajancy.passenger.push.TripExpiredHandler;
import com.cydarel.ajancy.passenger.push.TripStartedHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassengerPushMessageHandlerMembersInjector
    implements MembersInjector<PassengerPushMessageHandler> {
  /**
   * Providers in the same order as the setter calls below. tripLoadHandlerProvider yields a
   * TripStartedHandler and reserveTripStartHandlerProvider a TripAcceptedPushHandler, which match
   * the types of the handler's fields.
   */
  private final Provider<TripAcceptedHandler> tripAcceptedHandlerProvider;
  private final Provider<TripCanceledHandler> tripCanceledHandlerProvider;
  private final Provider<TripCompletedHandler> tripCompletedHandlerProvider;
  private final Provider<TripArrivedPushHandler> driverArrivedHandlerProvider;
  private final Provider<TripStartedHandler> tripLoadHandlerProvider;
  private final Provider<TripExpiredHandler> tripExpiredHandlerProvider;
  private final Provider<QueueApprovedHandler> queueApprovedHandlerProvider;
  private final Provider<ReserveTripAcceptedPushHandler> reserveTripAcceptedHandlerProvider;
  private final Provider<TripAcceptedPushHandler> reserveTripStartHandlerProvider;
  private final Provider<JsonApi> jsonApiProvider;

  /**
   * Each argument is checked only by assert, which runs only when Java assertions are enabled.
   * Otherwise a null provider goes unnoticed here and surfaces as a NullPointerException when
   * injectMembers calls get on it.
   */
  public PassengerPushMessageHandlerMembersInjector(
      Provider<TripAcceptedHandler> tripAcceptedHandlerProvider,
      Provider<TripCanceledHandler> tripCanceledHandlerProvider,
      Provider<TripCompletedHandler> tripCompletedHandlerProvider,
      Provider<TripArrivedPushHandler> driverArrivedHandlerProvider,
      Provider<TripStartedHandler> tripLoadHandlerProvider,
      Provider<TripExpiredHandler> tripExpiredHandlerProvider,
      Provider<QueueApprovedHandler> queueApprovedHandlerProvider,
      Provider<ReserveTripAcceptedPushHandler> reserveTripAcceptedHandlerProvider,
      Provider<TripAcceptedPushHandler> reserveTripStartHandlerProvider,
      Provider<JsonApi> jsonApiProvider) {
    assert tripAcceptedHandlerProvider != null;
    this.tripAcceptedHandlerProvider = tripAcceptedHandlerProvider;
    assert tripCanceledHandlerProvider != null;
    this.tripCanceledHandlerProvider = tripCanceledHandlerProvider;
    assert tripCompletedHandlerProvider != null;
    this.tripCompletedHandlerProvider = tripCompletedHandlerProvider;
    assert driverArrivedHandlerProvider != null;
    this.driverArrivedHandlerProvider = driverArrivedHandlerProvider;
    assert tripLoadHandlerProvider != null;
    this.tripLoadHandlerProvider = tripLoadHandlerProvider;
    assert tripExpiredHandlerProvider != null;
    this.tripExpiredHandlerProvider = tripExpiredHandlerProvider;
    assert queueApprovedHandlerProvider != null;
    this.queueApprovedHandlerProvider = queueApprovedHandlerProvider;
    assert reserveTripAcceptedHandlerProvider != null;
    this.reserveTripAcceptedHandlerProvider = reserveTripAcceptedHandlerProvider;
    assert reserveTripStartHandlerProvider != null;
    this.reserveTripStartHandlerProvider = reserveTripStartHandlerProvider;
    assert jsonApiProvider != null;
    this.jsonApiProvider = jsonApiProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface. It adds
   * nothing beyond the constructor and forwards all ten providers in the same order.
   */
  public static MembersInjector<PassengerPushMessageHandler> create(
      Provider<TripAcceptedHandler> tripAcceptedHandlerProvider,
      Provider<TripCanceledHandler> tripCanceledHandlerProvider,
      Provider<TripCompletedHandler> tripCompletedHandlerProvider,
      Provider<TripArrivedPushHandler> driverArrivedHandlerProvider,
      Provider<TripStartedHandler> tripLoadHandlerProvider,
      Provider<TripExpiredHandler> tripExpiredHandlerProvider,
      Provider<QueueApprovedHandler> queueApprovedHandlerProvider,
      Provider<ReserveTripAcceptedPushHandler> reserveTripAcceptedHandlerProvider,
      Provider<TripAcceptedPushHandler> reserveTripStartHandlerProvider,
      Provider<JsonApi> jsonApiProvider) {
    return new PassengerPushMessageHandlerMembersInjector(
        tripAcceptedHandlerProvider,
        tripCanceledHandlerProvider,
        tripCompletedHandlerProvider,
        driverArrivedHandlerProvider,
        tripLoadHandlerProvider,
        tripExpiredHandlerProvider,
        queueApprovedHandlerProvider,
        reserveTripAcceptedHandlerProvider,
        reserveTripStartHandlerProvider,
        jsonApiProvider);
  }

  @Override
  public void injectMembers(PassengerPushMessageHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call may create a new handler or return a shared one, depending on how the provider
    // is bound. Nothing is cached in this injector.
    instance.setTripAcceptedHandler(tripAcceptedHandlerProvider.get());
    instance.setTripCanceledHandler(tripCanceledHandlerProvider.get());
    instance.setTripCompletedHandler(tripCompletedHandlerProvider.get());
    instance.setDriverArrivedHandler(driverArrivedHandlerProvider.get());
    instance.setTripLoadHandler(tripLoadHandlerProvider.get());
    instance.setTripExpiredHandler(tripExpiredHandlerProvider.get());
    instance.setQueueApprovedHandler(queueApprovedHandlerProvider.get());
    instance.setReserveTripAcceptedHandler(reserveTripAcceptedHandlerProvider.get());
    instance.setReserveTripStartHandler(reserveTripStartHandlerProvider.get());
    // jsonApi is set last. onMessageReceived needs it, as well as the handler for the incoming
    // message's code, before any message can be dispatched.
    instance.setJsonApi(jsonApiProvider.get());
  }
}
