/*
 * Creates a trip from a TripRequestV2 built by the caller and emits the Trip the repository
 * returns.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.TripRequestV2;

import rx.Observable;

public class CreateTripRequest extends ObservableRequest<Trip> {

    private TripRequestV2 request;
    private DataRepository repository;

    public CreateTripRequest(DataRepository repository) {
        this.repository = repository;
    }

    public CreateTripRequest setRequest(TripRequestV2 request) {
        this.request = request;
        return this;
    }

    @Override
    protected Observable<Trip> createObservable() {
        // The request given to setRequest is forwarded as is; it is read only when
        // createObservable runs, so it must be set first.
        return repository.createTrip(request);
    }

}
