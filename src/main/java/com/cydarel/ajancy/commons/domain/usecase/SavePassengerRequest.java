/*
 * Saves a passenger through the repository's savePassenger and emits the Passenger it returns.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class SavePassengerRequest extends ObservableRequest<Passenger> {

    private DataRepository repository;
    private Passenger passenger;

    public SavePassengerRequest(DataRepository repository) {
        this.repository = repository;
    }

    public SavePassengerRequest setPassenger(Passenger passenger) {
        this.passenger = passenger;
        return this;
    }

    @Override
    protected Observable<Passenger> createObservable() {
        // This is the same call UpdatePassengerRequest makes; the passenger set beforehand is
        // passed unchanged, or null if it was never set.
        return repository.savePassenger(passenger);
    }

}
