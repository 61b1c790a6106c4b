/*
 * Reacts to a trip-expired push by moving the named trip to EXPIRED and announcing the change.
 * handle validates the code, then runs a TripsByStateRequest against the inherited repository. For
 * each trip that request emits, a TripFinishedEvent carrying that trip is posted on the default
 * EventBus. Completion and errors are ignored, so a failed update posts nothing and logs nothing.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;
import com.cydarel.ajancy.commons.domain.usecase.TripsByStateRequest;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.event.TripFinishedEvent;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageCode;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageData;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the actions that should take place when a trip expires.
 */
public class TripExpiredHandler extends BasePushHandler {

    public TripExpiredHandler(Context context, DataRepository dataRepository, TripSynchronizer remoteRepository) {
        super(context, dataRepository, remoteRepository);
    }

    /**
     * Sets the local trip state to expired and then notifies observers that the trip has been updated.
     */
    public void handle(PushMessageData data) {
        // Only TRIP_EXPIRED is accepted; any other code throws before the repository is touched.
        if (data.getCode() != PushMessageCode.TRIP_EXPIRED.getValue())
            throw new IllegalStateException("Message code is invalid");

        new TripsByStateRequest(repository)
                .setTripId(data.getId())
                .setState(TripState.EXPIRED)
                .observe(new UseCaseCallback() {
                    @Override
                    public void onNext(UseCase useCase, Object o) {
                        // The cast assumes the request emits Trip objects; another type would
                        // throw a ClassCastException inside the callback.
                        handleTrip(useCase, (Trip) o);
                    }

                    @Override
                    public void onCompleted(UseCase useCase) {

                    }

                    @Override
                    public void onError(UseCase useCase, Throwable e) {

                    }

                    public void handleTrip(UseCase useCase, Trip trip) {
                        TripFinishedEvent event = new TripFinishedEvent();
                        event.trip = trip;
                        // Posted on the process-wide default bus obtained here, not through the
                        // inherited eventBus field.
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
