/*
 * Sends feedback for a trip, made of a reason and a comment, to the repository; the result carries
 * no data.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class SubmitFeedbackRequest extends ObservableRequest<Void> {

    private String tripId;
    private String reason;
    private String comment;
    private DataRepository repository;

    public SubmitFeedbackRequest(DataRepository repository) {
        this.repository = repository;
    }

    public SubmitFeedbackRequest setTripId(String tripId) {
        this.tripId = tripId;
        return this;
    }

    public SubmitFeedbackRequest setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public SubmitFeedbackRequest setComment(String comment) {
        this.comment = comment;
        return this;
    }

    @Override
    protected Observable<Void> createObservable() {
        // All three strings are read when the observable is built, so any setter that was not
        // called leaves null in its place.
        return repository.submitFeedback(tripId, reason, comment);
    }

}
