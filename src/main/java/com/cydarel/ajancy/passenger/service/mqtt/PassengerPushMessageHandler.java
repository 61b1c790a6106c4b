/*
 * Background service that takes a push payload from the data extra, parses it into PushMessageData
 * with JsonApi and dispatches on its code to one handler per trip or queue event. Intents come
 * from PahoMqttClient.broadcastMessage and MqttMessageReceiver, and onHandleIntent passes their
 * extras to onMessageReceived. The handlers and JsonApi arrive through the setters, which
 * PassengerPushMessageHandlerMembersInjector calls.
 */
package com.cydarel.ajancy.passenger.service.mqtt;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.github.jasminb.jsonapi.JsonApi;
import com.cydarel.ajancy.commons.service.local.PushMessageHandler;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageCode;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageData;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.push.ReserveTripAcceptedPushHandler;
import com.cydarel.ajancy.passenger.push.QueueApprovedHandler;
import com.cydarel.ajancy.passenger.push.TripAcceptedHandler;
import com.cydarel.ajancy.passenger.push.TripAcceptedPushHandler;
import com.cydarel.ajancy.passenger.push.TripArrivedPushHandler;
import com.cydarel.ajancy.passenger.push.TripCanceledHandler;
import com.cydarel.ajancy.passenger.push.TripCompletedHandler;
import com.cydarel.ajancy.passenger.push.TripExpiredHandler;
import com.cydarel.ajancy.passenger.push.TripStartedHandler;

public class PassengerPushMessageHandler extends PushMessageHandler {

    /**
     * One handler per push code. Field names and types differ in two places: tripLoadHandler is a
     * TripStartedHandler, and reserveTripStartHandler is a TripAcceptedPushHandler.
     */
    private TripAcceptedHandler tripAcceptedHandler;
    private TripCanceledHandler tripCanceledHandler;
    private TripCompletedHandler tripCompletedHandler;
    private TripArrivedPushHandler driverArrivedHandler;
    private TripStartedHandler tripLoadHandler;
    private TripExpiredHandler tripExpiredHandler;
    private QueueApprovedHandler queueApprovedHandler;
    private ReserveTripAcceptedPushHandler reserveTripAcceptedHandler;
    private TripAcceptedPushHandler reserveTripStartHandler;
    private JsonApi jsonApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before any intent is handled, so the handler fields are set by
        // the time onMessageReceived runs.
        PassengerApplication.getAppComponent().injectPushMessageHandler(this);
    }

    public PassengerPushMessageHandler() {
        super("PassengerPushMessageHandler");

    }

    @Override
    public void onMessageReceived(Bundle bundle) {
        try {
            String data = bundle.getString("data");
            Log.d("PushMessageHandler", " Passenger : " + data);
            PushMessageData pushMessageData = jsonApi.fromJson(data, PushMessageData.class);
            // Switching on a null enum value throws a NullPointerException, which the catch
            // absorbs. Codes with no case fall to default and are dropped.
            switch (PushMessageCode.fromCode(pushMessageData.getCode())) {
                case TRIP_ACCEPTED:
                    tripAcceptedHandler.handle(pushMessageData);
                    break;
                case TRIP_EXPIRED:
                    tripExpiredHandler.handle(pushMessageData);
                    break;
                // Both cancel codes share one handler.
                case TRIP_CANCELED_BY_DRIVER:
                case TRIP_CANCELED_BY_OPERATOR:
                    tripCanceledHandler.handle(pushMessageData);
                    break;
                case TRIP_COMPLETED:
                    tripCompletedHandler.handle(pushMessageData);
                    break;
                // Arrival is the only case that calls handleDriverArrived instead of handle.
                case DRIVER_ARRIVED:
                    driverArrivedHandler.handleDriverArrived(pushMessageData);
                    break;
                case TRIP_LOAD:
                    tripLoadHandler.handle(pushMessageData);
                    break;
                case QUEUE_APPROVED:
                    queueApprovedHandler.handle(pushMessageData);
                    break;
                case RESERVE_TRIP_ACCEPTED:
                    reserveTripAcceptedHandler.handle(pushMessageData);
                    break;
                // RESERVE_TRIP_START is routed to a TripAcceptedPushHandler instance.
                case RESERVE_TRIP_START:
                    reserveTripStartHandler.handle(pushMessageData);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Extras are null if the intent carries none. onMessageReceived then fails inside its try,
        // and the message is dropped.
        onMessageReceived(intent.getExtras());
    }

    /**
     * The setters below are the injection points used by
     * PassengerPushMessageHandlerMembersInjector.
     */
    public void setTripAcceptedHandler(TripAcceptedHandler tripAcceptedHandler) {
        this.tripAcceptedHandler = tripAcceptedHandler;
    }

    public void setTripCanceledHandler(TripCanceledHandler tripCanceledHandler) {
        this.tripCanceledHandler = tripCanceledHandler;
    }

    public void setTripCompletedHandler(TripCompletedHandler tripCompletedHandler) {
        this.tripCompletedHandler = tripCompletedHandler;
    }

    public void setDriverArrivedHandler(TripArrivedPushHandler driverArrivedHandler) {
        this.driverArrivedHandler = driverArrivedHandler;
    }

    public void setTripLoadHandler(TripStartedHandler tripLoadHandler) {
        this.tripLoadHandler = tripLoadHandler;
    }

    public void setTripExpiredHandler(TripExpiredHandler tripExpiredHandler) {
        this.tripExpiredHandler = tripExpiredHandler;
    }

    public void setQueueApprovedHandler(QueueApprovedHandler queueApprovedHandler) {
        this.queueApprovedHandler = queueApprovedHandler;
    }


    public void setReserveTripAcceptedHandler(ReserveTripAcceptedPushHandler reserveTripAcceptedHandler) {
        this.reserveTripAcceptedHandler = reserveTripAcceptedHandler;
    }

    public void setReserveTripStartHandler(TripAcceptedPushHandler reserveTripStartHandler) {
        this.reserveTripStartHandler = reserveTripStartHandler;
    }

    public void setJsonApi(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }
}
