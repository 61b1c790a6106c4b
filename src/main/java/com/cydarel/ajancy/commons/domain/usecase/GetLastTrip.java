/*
 * Exposes the repository's last trip as a stream with no parameters; each createObservable call
 * asks the repository for getLastTrip and returns that stream without changes.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class GetLastTrip extends ObservableRequest<Trip> {
    private DataRepository dataManager;


    public GetLastTrip(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    protected Observable<Trip> createObservable() {
        return dataManager.getLastTrip();
    }
}
