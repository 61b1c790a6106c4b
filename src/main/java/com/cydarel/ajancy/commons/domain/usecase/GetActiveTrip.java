/*
 * Exposes the repository's current trip as a stream; it takes no parameters, and each call to
 * createObservable asks the repository for getCurrentTrip again.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class GetActiveTrip extends ObservableRequest<Trip> {
    private DataRepository dataManager;


    public GetActiveTrip(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    protected Observable<Trip> createObservable() {
        return dataManager.getCurrentTrip();
    }
}
