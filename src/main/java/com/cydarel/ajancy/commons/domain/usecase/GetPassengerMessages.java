/*
 * Reads passenger messages from the repository, passing along the string set through setQuery. The
 * query is read when createObservable runs, so it must be set first; whatever the repository does
 * with a null query applies unchanged.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.PassengerMessage;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import java.util.List;

import rx.Observable;

public class GetPassengerMessages extends ObservableRequest<List<PassengerMessage>> {
    private String query;
    private DataRepository dataManager;

    public GetPassengerMessages(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    public GetPassengerMessages setQuery(String query) {
        this.query = query;
        return this;
    }

    @Override
    protected Observable<List<PassengerMessage>> createObservable() {
        return dataManager.getPassengerMessages(query);
    }
}
