/*
 * Exposes the repository's current user as a stream; createObservable calls getCurrentUser each
 * time and returns it unchanged, so subscribers see exactly what the repository emits.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.User;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class GetUser extends ObservableRequest<User> {
    private DataRepository dataManager;

    public GetUser(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    protected Observable<User> createObservable() {
        return dataManager.getCurrentUser();
    }
}
