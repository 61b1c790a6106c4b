/*
 * Emits the list of rating options from the repository; it takes no parameters.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.RatingOption;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import java.util.List;

import rx.Observable;

public class RatingOptionsRequest extends ObservableRequest<List<RatingOption>> {

    private DataRepository repository;

    public RatingOptionsRequest(DataRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<List<RatingOption>> createObservable() {
        // The observable is rebuilt on each observe or execute, so every run asks the repository
        // again.
        return repository.getRatingOptions();
    }

}
