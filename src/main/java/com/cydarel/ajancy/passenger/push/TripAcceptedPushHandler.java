/*
 * Handles pushes saying a trip was accepted or a reserved trip started. It reloads the trip
 * through a GetTrip request. If the trip is waiting to load, it posts a TripCreatedEvent and shows
 * the trip-start notification. A repeated push for the same trip cancels the lookup still running
 * for it before a new one begins, and the running request is kept in a field that its completion
 * or error sets back to null.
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
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageCode;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageData;
import com.cydarel.ajancy.passenger.R;

public class TripAcceptedPushHandler extends BasePushHandler {

    /**
     * The lookup currently running, or null when none is.
     */
    private GetTrip tripAcceptedUseCase;

    public TripAcceptedPushHandler(Context context,
                                   DataRepository repository,
                                   TripSynchronizer remoteRepository) {
        super(context, repository, remoteRepository);
    }

    public void handle(PushMessageData messageData) {
        // Only TRIP_ACCEPTED and RESERVE_TRIP_START messages are accepted here; any other code throws.
        if (messageData.getCode() != PushMessageCode.TRIP_ACCEPTED.getValue()
                && messageData.getCode() != PushMessageCode.RESERVE_TRIP_START.getValue()) {
            throw new IllegalStateException("Message code is invalid");
        }
        // Example: two pushes for trip "A" in a row cancel the first lookup, while a push for a
        // different trip leaves the earlier lookup running.
        if (tripAcceptedUseCase != null &&
                tripAcceptedUseCase.getTripId().equals(messageData.getId())) {
            tripAcceptedUseCase.cancel();
        }
        // Precondition: the injected repository must be an AppDataRepository, or this cast throws
        // ClassCastException.
        tripAcceptedUseCase = new GetTrip((AppDataRepository) repository);
        tripAcceptedUseCase.setTripId(messageData.getId()).
                observe(new UseCaseCallback() {
                    @Override
                    public void onNext(UseCase useCase, Object item) {
                        onTripLoaded(useCase, (Trip) item);
                    }

                    @Override
                    public void onCompleted(UseCase useCase) {
                        // Clearing the field lets the next push for this trip skip the cancel
                        // step.
                        tripAcceptedUseCase = null;
                    }

                    @Override
                    public void onError(UseCase useCase, Throwable error) {
                        tripAcceptedUseCase = null;
                        // A failed load is only printed; no event or notification follows.
                        error.printStackTrace();
                    }

                    public void onTripLoaded(UseCase useCase, Trip item) {
                        Trip trip = item;
                        Log.d("TripAcceptedPushHandler", "onNext: trip force updated.");
                        // Only a trip in WAITING_LOAD triggers the event and the notification; any
                        // other state is just logged.
                        if (trip.getState() == TripState.WAITING_LOAD) {
                            TripCreatedEvent event = new TripCreatedEvent();
                            event.trip = trip;
                            eventBus.post(event);

                            showNotification(getTripStartMessage());
                        }
                    }
                });
    }


    private String getTripStartMessage() {
        return context.getString(R.string.reserve_tripstart_Notif);
    }
}
