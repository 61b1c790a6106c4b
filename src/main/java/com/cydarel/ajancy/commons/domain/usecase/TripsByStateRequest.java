/*
 * Moves a trip to a state chosen by the caller through the repository's updateTripState, and emits
 * the updated Trip.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class TripsByStateRequest extends ObservableRequest<Trip> {

    private DataRepository repository;
    private String tripId;
    private TripState state;

    public TripsByStateRequest(DataRepository repository) {
        this.repository = repository;
    }

    public TripsByStateRequest setTripId(String tripId) {
        this.tripId = tripId;
        return this;
    }

    public TripsByStateRequest setState(TripState state) {
        this.state = state;
        return this;
    }

    @Override
    protected Observable<Trip> createObservable() {
        // Both tripId and state are read when the observable is built, so set them before observe;
        // CancelTripRequest makes this call with CANCELED fixed.
        return repository.updateTripState(tripId, state);
    }

}
