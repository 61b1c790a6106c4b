/*
 * Returns the repository's current user, typed as a Passenger.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.User;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;
import rx.functions.Func1;

public class GetPassenger extends ObservableRequest<Passenger> {
    private DataRepository dataManager;


    public GetPassenger(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    protected Observable<Passenger> createObservable() {
        return dataManager.getCurrentUser().map(new Func1<User, Passenger>() {
            @Override
            public Passenger call(User user) {
                // The cast holds only when the current user is a Passenger; any other User makes
                // map throw ClassCastException, which RxJava delivers to subscribers as an error.
                return (Passenger) user;
            }
        });
    }
}
