/*
 * Reacts to a trip-completed push by marking the trip COMPLETED in the repository and announcing
 * it. handle validates the code and subscribes to repository.updateTripState. For each Trip
 * emitted, it posts a TripCancelledEvent on the inherited eventBus and shows a notification whose
 * text comes from the tripCompleteNotif string resource. A separate Retrofit callback,
 * tripCallback, can import a fetched TripDto through remoteRepository and send a local broadcast
 * naming the trip id.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;
import android.content.Intent;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;
import com.cydarel.ajancy.commons.event.TripCancelledEvent;
import com.cydarel.ajancy.commons.service.remote.aber.model.TripDto;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageCode;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageData;
import com.cydarel.ajancy.passenger.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Action1;

/**
 * Handles the actions that should take place when a trip is completed.
 */
public class TripCompletedHandler extends BasePushHandler {

    public TripCompletedHandler(Context context, DataRepository dataRepository, TripSynchronizer remoteRepository) {
        super(context, dataRepository, remoteRepository);
    }

    /**
     * Sets the trip state to completed, then notifies the observers about the trip change
     * and shows a notification.
     */
    public void handle(PushMessageData data) {
        if (data.getCode() != PushMessageCode.TRIP_COMPLETED.getValue()) throw new IllegalStateException("Message code is invalid");
        // The repository work runs on the io scheduler. Results come back on the main
        // thread, because the callback posts events and shows a notification.
        repository.updateTripState(data.getId(), TripState.COMPLETED)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted value is cast to Trip; any other type from updateTripState
                        // would throw a ClassCastException on the main thread.
                        postCompleted((Trip) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only print a stack trace, so no event or notification follows a
                        // failed update.
                        e.printStackTrace();
                    }

                    public void postCompleted(Trip trip) {
                        // The completed trip is announced with a TripCancelledEvent, so
                        // subscribers to that event type also receive completions.
                        TripCancelledEvent event = new TripCancelledEvent();
                        event.trip = trip;
                        eventBus.post(event);

                        showNotification(getCompletedMessage());
                    }
                });
    }

    /**
     * Reads the text through the inherited context, so it follows the device's resource
     * configuration.
     */
    private String getCompletedMessage() {
        return context.getString(R.string.tripCompleteNotif);
    }

    /**
     * Retrofit response handler. It ignores responses to cancelled calls and imports a successful
     * body through remoteRepository on the io scheduler. It then broadcasts the imported trip on
     * the main thread. Unsuccessful responses produce nothing.
     */
    private Callback<TripDto> tripCallback = new Callback<TripDto>() {
        @Override
        public void onResponse(Call<TripDto> call, Response<TripDto> response) {
            if(call.isCanceled()) return ;
            if(response.isSuccessful()) {
                remoteRepository
                        .importTrip(response.body())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                broadcastTrip((Trip) o);
                            }
                        });

            }
        }

        private void broadcastTrip(Trip trip) {
            // Receivers must match this exact action string and read the trip id from the tripId
            // extra.
            Intent i = new Intent("com.cydarel.aber.passenger.handler.ABER_TRIP_COMPLETED");
            i.putExtra("tripId", trip.getId());
            sendLocalBroadcast(i);
        }

        @Override
        public void onFailure(Call<TripDto> call, Throwable t) {
            // Network failures only print the stack trace.
            t.printStackTrace();
        }
    };

}
