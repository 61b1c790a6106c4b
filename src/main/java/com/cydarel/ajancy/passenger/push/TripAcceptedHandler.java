/*
 * Reacts to a trip-accepted push by reloading the trip and telling the app which state it is in.
 * handle validates the code, cancels a still-running load for the same trip id, and starts a new
 * GetTrip use case held in tripRequest. When the trip arrives, an ACCEPTED trip produces a
 * TripCreatedEvent plus a notification with the push text. A WAITING_LOAD trip produces a
 * TripDeletedEvent, and any other state produces nothing. The callback clears tripRequest on
 * completion or error.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;
import android.util.Log;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.data.repository.AppDataRepository;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;
import com.cydarel.ajancy.commons.domain.usecase.GetTrip;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.event.TripCreatedEvent;
import com.cydarel.ajancy.commons.event.TripDeletedEvent;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageCode;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageData;

/**
 * Handles the actions that should take place when a trip is accepted.
 */
public class TripAcceptedHandler extends BasePushHandler {

    /**
     * Latest trip load started by handle, or null once it has completed or failed.
     */
    private GetTrip tripRequest;

    public TripAcceptedHandler(Context context, DataRepository dataRepository, TripSynchronizer remoteRepository) {
        super(context, dataRepository, remoteRepository);
    }

    /**
     * Loads the trip and then notifies observers according to its state.
     */
    public void handle(final PushMessageData data) {
        if (data.getCode() != PushMessageCode.TRIP_ACCEPTED.getValue()) throw new IllegalStateException("Message code is invalid");
        // Only a repeated push for the same trip restarts the load. With trip 7 pending, a second
        // push for 7 cancels it, while a push for trip 8 leaves the trip 7 load running and only
        // replaces this field.
        if (tripRequest != null && tripRequest.getTripId().equals(data.getId())) {
            tripRequest.cancel();
        }

        // The cast requires the DataRepository to be an AppDataRepository.
        tripRequest = new GetTrip((AppDataRepository) repository);
        tripRequest.setTripId(data.getId()).observe(new UseCaseCallback() {
            @Override
            public void onNext(UseCase useCase, Object o) {
                handleTrip(useCase, (Trip) o);
            }

            @Override
            public void onCompleted(UseCase useCase) {
                tripRequest = null;
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
                tripRequest = null;
                e.printStackTrace();
            }

            public void handleTrip(UseCase useCase, Trip trip) {
                Log.d("TripAcceptedPushHandler", "onNext: trip force updated.");

                // States other than ACCEPTED and WAITING_LOAD fall through with no event and no
                // notification.
                if(trip.getState() == TripState.ACCEPTED) {
                    TripCreatedEvent event = new TripCreatedEvent();
                    event.trip = trip;
                    eventBus.post(event);
                    showNotification(data.getMessage());
                } else if(trip.getState() == TripState.WAITING_LOAD) {
                    TripDeletedEvent event = new TripDeletedEvent();
                    event.trip = trip;
                    eventBus.post(event);
                }
            }
        });
    }
}
