/*
 * Reacts to a queue-approved push message by loading the trip it names and announcing that trip to
 * the app. handle checks the message code and starts a GetTrip use case for the message's id
 * against the repository inherited from BasePushHandler. When the trip arrives, it posts a
 * TripMessageEvent carrying the trip and the push message's text on the default EventBus. The
 * tripRequest field holds the running use case and is cleared when the use case completes or
 * fails.
 */
package com.cydarel.ajancy.passenger.push;

import android.content.Context;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.AppDataRepository;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;
import com.cydarel.ajancy.commons.domain.usecase.GetTrip;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.event.TripMessageEvent;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageCode;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageData;

import org.greenrobot.eventbus.EventBus;

public class QueueApprovedHandler extends BasePushHandler {

    /**
     * In-flight trip load, or null when none is running. Each call to handle replaces it without
     * cancelling an earlier load.
     */
    private GetTrip tripRequest;

    public QueueApprovedHandler(Context context, DataRepository repository, TripSynchronizer remoteRepository) {
        super(context, repository, remoteRepository);
    }

    public void handle(final PushMessageData data) {
        if (data.getCode() != PushMessageCode.QUEUE_APPROVED.getValue())
            throw new IllegalStateException("Message code is invalid");
        // The cast requires the injected DataRepository to be an AppDataRepository; any other
        // implementation fails here with a ClassCastException.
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
            public void onError(UseCase useCase, Throwable throwable) {
                // A failed load posts no event; the trace is printed and the slot is cleared.
                throwable.printStackTrace();
                tripRequest = null;
            }
            public void handleTrip(UseCase useCase, Trip trip) {
                // data is captured from the enclosing call, so the event carries the message text
                // of the push that started this particular load.
                TripMessageEvent event = new TripMessageEvent(trip, data.getMessage());

                EventBus.getDefault().post(event);
            }
        });
    };
}
