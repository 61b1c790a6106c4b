/*
 * Stores an address and coordinates for the passenger in the local repository and emits the
 * Passenger it returns.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.repository.LocalDataRepository;

import rx.Observable;

public class PassengerByLocationRequest extends ObservableRequest<Passenger> {

    private LocalDataRepository repository;
    private String address;
    /**
     * These are boxed Doubles, so a location never set reaches the repository as null rather than
     * 0.
     */
    private Double latitude, longitude;

    public PassengerByLocationRequest(LocalDataRepository repository) {
        this.repository = repository;
    }

    public PassengerByLocationRequest setAddress(String address) {
        this.address = address;
        return this;
    }

    public PassengerByLocationRequest setLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    @Override
    protected Observable<Passenger> createObservable() {
        // All three values are read when the observable is built, so call the setters before
        // observe.
        return repository.setPassengerLocation(address, latitude, longitude);
    }

}
