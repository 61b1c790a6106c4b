/*
 * Wraps the repository's getUser call as a request with no parameters; createObservable returns
 * that stream as is, a different repository call from the getCurrentUser used elsewhere.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.User;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class GetUserTask extends ObservableRequest<User> {
    private DataRepository dataManager;

    public GetUserTask(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    protected Observable<User> createObservable() {
        return dataManager.getUser();
    }
}
