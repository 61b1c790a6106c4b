/*
 * Loads the current user together with a request that cancels expired trips, and emits the user as
 * a Passenger once both streams have emitted.
 */
package com.cydarel.ajancy.passenger.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.User;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.ObservableRequest;

import rx.Observable;
import rx.functions.Func2;

public class GetPassengerUseCase extends ObservableRequest<Passenger> {
    private final DataRepository repository;

    public GetPassengerUseCase(DataRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<Passenger> createObservable() {
        // zipWith pairs the first item of each stream and ignores the Void value; if
        // cancelExpiredTrips completes without emitting, no Passenger is emitted at all.
        return repository.getCurrentUser().zipWith(repository.cancelExpiredTrips(),
                new Func2<User, Void, Passenger>() {
                    @Override
                    public Passenger call(User user, Void aVoid) {
                        return toPassenger(user, aVoid);
                    }

                    public Passenger toPassenger(User user, Void aVoid) {
                        // Precondition: the current user must be a Passenger instance, or the cast
                        // throws ClassCastException.
                        return (Passenger) user;
                    }
                });
    }
}
