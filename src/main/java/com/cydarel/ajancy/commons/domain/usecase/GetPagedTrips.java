/*
 * Loads trips one page at a time for PagedRequest: loadPage receives a Page, logs its number and
 * returns the repository's getTripsPage stream for that page.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import android.util.Log;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.model.Page;

import java.util.List;

import rx.Observable;

public class GetPagedTrips extends PagedRequest<List<Trip>> {
    private DataRepository dataManager;

    public GetPagedTrips(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    protected Observable<List<Trip>> loadPage(Page page) {
        Log.e("jdoe", "createPagedObservable: " + page.number());
        return dataManager.getTripsPage(page);
    }

}
