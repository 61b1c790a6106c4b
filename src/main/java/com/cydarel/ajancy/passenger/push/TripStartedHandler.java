/*
 * Reacts to a trip-load push by marking the trip LOADED in the repository and announcing that it
 * has started. handle validates the code and subscribes to repository.updateTripState. For each
 * Trip emitted, it posts a TripStartedEvent on the inherited eventBus and shows a notification
 * with a fixed message. tripCallback is a Retrofit callback that can import a fetched TripDto
 * through remoteRepository and send a local broadcast carrying the trip id.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;
import android.content.Intent;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;
import com.cydarel.ajancy.commons.event.TripStartedEvent;
import com.cydarel.ajancy.commons.service.remote.aber.model.TripDto;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageCode;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Action1;

/**
 * Handles the actions that should take place when a trip starts.
 */
public class TripStartedHandler extends BasePushHandler {
    public TripStartedHandler(Context context, DataRepository dataRepository, TripSynchronizer remoteRepository) {
        super(context, dataRepository, remoteRepository);
    }

    /**
     * Sets the trip state to loaded and then notifies observers about the trip change.
     */
    public void handle(PushMessageData data) {
        // The accepted code is TRIP_LOAD and the state written is LOADED; any other code throws
        // before the repository is called.
        if (data.getCode() != PushMessageCode.TRIP_LOAD.getValue()) throw new IllegalStateException("Message code is invalid");
        repository.updateTripState(data.getId(), TripState.LOADED)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        postStarted((Trip) o);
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

                    public void postStarted(Trip trip) {
                        TripStartedEvent event = new TripStartedEvent();
                        event.trip = trip;
                        eventBus.post(event);

                        showNotification(getStartedMessage());
                    }
                });
    }

    private String getStartedMessage() {
        // Returns fixed English text rather than a string resource.
        return "Your trip started.";
    }


    /**
     * Retrofit response handler. Responses to cancelled calls are ignored, and a successful body
     * is imported through remoteRepository on the io scheduler. The imported Trip is then
     * broadcast on the main thread. Unsuccessful responses produce nothing.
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
            // Listeners must match this exact action and read the id from the tripId extra.
            Intent i = new Intent("com.cydarel.aber.passenger.handler.ABER_TRIP_STARTED");
            i.putExtra("tripId", trip.getId());
            sendLocalBroadcast(i);
        }

        @Override
        public void onFailure(Call<TripDto> call, Throwable t) {
            t.printStackTrace();
        }
    };

}
