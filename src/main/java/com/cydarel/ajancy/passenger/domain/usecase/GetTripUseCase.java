/*
 * Wraps the repository's trip lookup as an observable request for one trip id.
 */
package com.cydarel.ajancy.passenger.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.ObservableRequest;

import rx.Observable;

public class GetTripUseCase extends ObservableRequest<Trip> {
    private DataRepository repository;
    private String tripId;

    public GetTripUseCase(DataRepository repository) {
        super();
        this.repository = repository;
    }

    /**
     * Must be called before the request runs, because createObservable reads tripId at that
     * moment; returns this so calls can be chained.
     */
    public GetTripUseCase setTripId(String tripId) {
        this.tripId = tripId;
        return this;
    }

    @Override
    protected Observable<Trip> createObservable() {
        return repository.getTrip(tripId);
    }
}
