/*
 * Flags every passenger the repository emits as not up to date, saves each one, and emits only the
 * last saved passenger.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;
import rx.functions.Func1;

public class MarkPassengersOutdatedRequest extends ObservableRequest<Passenger> {

    private DataRepository repository;

    public MarkPassengersOutdatedRequest(DataRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<Passenger> createObservable() {
        // The trailing lastOrDefault(null) collapses the saved results to one item; when
        // getPassenger emits nothing, the callback gets null once.
        return repository.getPassenger().flatMap(new Func1<Passenger, Observable<Passenger>>() {
            @Override
            public Observable<Passenger> call(Passenger passenger) {
                passenger.setUpToDate(false);
                return repository.save(passenger);
            }
        }).lastOrDefault(null);
    }

}
