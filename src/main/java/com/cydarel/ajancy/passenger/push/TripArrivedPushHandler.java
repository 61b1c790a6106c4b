/*
 * Reacts to a driver-arrived push. It marks the trip ARRIVED in the repository on an IO thread,
 * then on the main thread posts a TripUpdatedEvent and shows an arrival notification. It also
 * holds a Retrofit callback that, for a successful response, imports the returned trip through the
 * synchronizer and broadcasts its id inside the app.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;
import android.content.Intent;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;
import com.cydarel.ajancy.commons.event.TripUpdatedEvent;
import com.cydarel.ajancy.commons.service.remote.aber.model.TripDto;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageCode;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TripArrivedPushHandler extends BasePushHandler {

    public TripArrivedPushHandler(Context context,
                                  DataRepository repository,
                                  TripSynchronizer remoteRepository) {
        super(context, repository, remoteRepository);
    }

    public void handleDriverArrived(PushMessageData messageData) {
        // Any code other than DRIVER_ARRIVED throws, so callers must route messages by code first.
        if (messageData.getCode() != PushMessageCode.DRIVER_ARRIVED.getValue()) {
            throw new IllegalStateException("Message code is invalid");
        }
        // subscribeOn moves the state update off the caller's thread, and observeOn brings results
        // back to the main thread, where the event bus and the notification are used.
        repository.updateTripState(messageData.getId(), TripState.ARRIVED).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Trip>() {
                    @Override
                    public void onNext(Trip trip) {
                        publishTripUpdated(trip);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed update only prints the error; no event or notification follows.
                        e.printStackTrace();
                    }

                    public void publishTripUpdated(Trip trip) {
                        TripUpdatedEvent event = new TripUpdatedEvent();
                        event.trip = trip;
                        eventBus.post(event);
                        showNotification(getArrivedMessage());
                    }
                });
    }

    private String getArrivedMessage() {
        // Every locale gets this same English text.
        return "Your driver has arrived.";
    }

    private Callback<TripDto> driverArrivedCallback = new Callback<TripDto>() {
        @Override
        public void onResponse(Call<TripDto> call, Response<TripDto> response) {
            // Cancelled calls and responses outside the 2xx range are dropped without any
            // broadcast.
            if (call.isCanceled() || !response.isSuccessful()) {
                return;
            }

            // The import runs on an IO thread and the broadcast is sent on the main thread; with a
            // null context, sendLocalBroadcast drops it.
            remoteRepository
                    .importTrip(response.body())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Trip>() {
                        @Override
                        public void call(Trip trip) {
                            sendArrivedBroadcast(trip);
                        }

                        public void sendArrivedBroadcast(Trip trip) {
                            Intent driverArrivedIntent = new Intent("com.cydarel.aber.passenger.handler.ABER_DRIVER_ARRIVED");
                            // Receivers find the trip id under the "tripId" extra.
                            driverArrivedIntent.putExtra("tripId", trip.getId());
                            sendLocalBroadcast(driverArrivedIntent);
                        }
                    });
        }

        @Override
        public void onFailure(Call<TripDto> call, Throwable t) {
            // Network failures are only printed.
            t.printStackTrace();
        }
    };
}
