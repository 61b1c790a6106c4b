package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.RateRequest;

import java.util.List;

import rx.Observable;

/**
 * Sends a star rating, a comment and optional tags for one trip.
 */
public class RateTripRequest extends ObservableRequest<Void> {

    private DataRepository repository;
    private String tripId;
    private int rating;
    private String comment;
    private List<String> tags;

    public RateTripRequest(DataRepository repository) {
        this.repository = repository;
    }

    public RateTripRequest setRating(int rating) {
        this.rating = rating;
        return this;
    }

    public RateTripRequest setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public RateTripRequest setTripId(String tripId) {
        this.tripId = tripId;
        return this;
    }

    public RateTripRequest setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    protected Observable<Void> createObservable() {
        // An empty tag list is sent as null so that no empty array goes in the body. Tags that were
        // never set are sent as null as well.
        return repository.rateTrip(tripId, new RateRequest(rating, comment, tags == null || tags.size() == 0 ? null : tags));
    }

}
