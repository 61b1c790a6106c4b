/*
 * Loads trip history from the repository in pages, emitting one list of trips per requested page.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.model.Page;

import java.util.List;

import rx.Observable;

public class PagedTripList extends PagedRequest<List<Trip>> {

    private DataRepository repository;

    public PagedTripList(DataRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Trip>> loadPage(Page page) {
        // Each call gets the Page descriptor that concatMap is handling, so pages load in the
        // order they were requested.
        return repository.getTripHistoryPage(page);
    }

}
