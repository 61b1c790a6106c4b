/*
 * Reacts to a trip being cancelled by either the driver or the operator. handle accepts exactly
 * those two push codes, then runs a TripsByStateRequest that moves the named trip to CANCELED. For
 * each trip that request emits, a PushMessageEvent carrying the trip and the push code is posted
 * sticky on the inherited eventBus. Completion and errors are ignored, so a failed update yields
 * no event.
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
import com.cydarel.ajancy.commons.event.PushMessageEvent;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageCode;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageData;

/**
 * Handles the actions that should take place when a trip is canceled by the driver or the operator.
 */
public class TripCanceledHandler extends BasePushHandler {

    public TripCanceledHandler(Context context, DataRepository dataRepository, TripSynchronizer remoteRepository) {
        super(context, dataRepository, remoteRepository);
    }

    /**
     * Sets the local trip state to canceled and then notifies observers that the trip has been updated.
     */
    public void handle(final PushMessageData data) {
        // Both cancellation codes share this handler; anything else throws before the repository
        // is touched.
        if (!(data.getCode() == PushMessageCode.TRIP_CANCELED_BY_DRIVER.getValue()
                || data.getCode() == PushMessageCode.TRIP_CANCELED_BY_OPERATOR.getValue()))
            throw new IllegalStateException("Message code is invalid");

        new TripsByStateRequest(repository)
                .setTripId(data.getId())
                .setState(TripState.CANCELED)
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
                        PushMessageEvent event = new PushMessageEvent();
                        event.trip = trip;
                        // The code is kept on the event so subscribers can tell a driver
                        // cancellation from an operator one, since both set the same CANCELED
                        // state.
                        event.code = PushMessageCode.fromCode(data.getCode());
                        eventBus.postSticky(event);
                    }
                });
    }

}
