/*
 * Stores a passenger message through the repository's savePassengerMessage and emits the
 * PassengerMessage it returns. The message comes through setMessage, which returns this for
 * chaining, and is read when createObservable runs.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.PassengerMessage;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class SendPassengerMessage extends ObservableRequest<PassengerMessage> {


    PassengerMessage message;
    DataRepository dataManager;

    public SendPassengerMessage(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    public SendPassengerMessage setMessage(PassengerMessage message) {
        this.message = message;
        return this;
    }

    @Override
    protected Observable<PassengerMessage> createObservable() {
        return dataManager.savePassengerMessage(message);
    }
}
