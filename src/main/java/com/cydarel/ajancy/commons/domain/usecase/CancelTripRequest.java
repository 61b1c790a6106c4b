/*
 * Cancels a trip by asking the repository to move it to the CANCELED state, and emits the Trip the
 * repository returns.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class CancelTripRequest extends ObservableRequest<Trip> {

    private DataRepository repository;
    private String tripId;

    public CancelTripRequest(DataRepository repository) {
        this.repository = repository;
    }

    public CancelTripRequest setTripId(String tripId) {
        this.tripId = tripId;
        return this;
    }

    @Override
    protected Observable<Trip> createObservable() {
        // This is the same call TripsByStateRequest makes, with the state fixed; tripId is read
        // when the observable is built, so set it before observe.
        return repository.updateTripState(tripId, TripState.CANCELED);
    }

}
