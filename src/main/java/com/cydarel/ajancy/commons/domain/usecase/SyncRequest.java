/*
 * Clears the repository's data through clearData and emits nothing of value; it takes no
 * parameters.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class SyncRequest extends ObservableRequest<Void> {

    private DataRepository repository;

    public SyncRequest(DataRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<Void> createObservable() {
        return repository.clearData();
    }

}
