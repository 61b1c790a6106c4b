/*
 * Handles a push saying a reserved trip was accepted. After checking the message code, it runs a
 * trips-by-state request with the message's trip id and the ACCEPTED state. It shows a
 * notification for each trip the request emits.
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
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageCode;
import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageData;
import com.cydarel.ajancy.passenger.R;

public class ReserveTripAcceptedPushHandler extends BasePushHandler {


    public ReserveTripAcceptedPushHandler(Context context,
                                          DataRepository repository,
                                          TripSynchronizer remoteRepository) {
        super(context, repository, remoteRepository);
    }

    public void handle(PushMessageData messageData) {
        // Any other message code is a caller error and throws rather than being ignored.
        if (messageData.getCode() != PushMessageCode.RESERVE_TRIP_ACCEPTED.getValue()) {
            throw new IllegalStateException("Message code is invalid");
        }

        // Completion and errors are ignored, so a failed lookup shows nothing.
        UseCaseCallback callback = new UseCaseCallback() {
            @Override
            public void onNext(UseCase useCase, Object item) {
                Trip trip = (Trip) item;
                // The trip does not appear in the text, so every emitted item shows the same
                // string, and with the fixed notification id repeats replace one another.
                showAcceptedNotification(useCase, trip);
            }

            public void showAcceptedNotification(UseCase useCase, Trip trip) {
                String text =
                        context.getResources().getString(
                                R.string.notification_reserve_trip_accepted);
                showNotification(text);
            }

            @Override
            public void onCompleted(UseCase useCase) {

            }

            @Override
            public void onError(UseCase useCase, Throwable error) {

            }
        };
        // The request is started but not stored, so it cannot be cancelled from this handler.
        new TripsByStateRequest(repository).
                setTripId(messageData.getId()).
                setState(TripState.ACCEPTED).
                observe(callback);

    }
}
