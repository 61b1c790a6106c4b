/*
 * Fetches one trip with its details from AppDataRepository by id. setTripId stores the id and
 * returns this for chaining, getTripId lets callers read back the target trip, and
 * createObservable passes the stored id to getTripWithDetails.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.AppDataRepository;

import rx.Observable;

public class GetTrip extends ObservableRequest<Trip> {
    private String tripId;
    private AppDataRepository tripRepository;

    public GetTrip(AppDataRepository tripRepository) {
        this.tripRepository = tripRepository;
    }

    public GetTrip setTripId(String tripId) {
        this.tripId = tripId;
        return this;
    }

    public String getTripId() {
        return tripId;
    }

    @Override
    protected Observable<Trip> createObservable() {
        return tripRepository.getTripWithDetails(tripId);
    }
}
