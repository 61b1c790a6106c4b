/*
 * Loads the saved favorite places from the data repository as a list. setQuery stores a string and
 * returns this for chaining, while createObservable returns the repository's getFavoritePlaces
 * stream unchanged.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import java.util.List;

import rx.Observable;

public class GetFavoritePlaces extends ObservableRequest<List<FavoritePlace>> {
    private String query;
    private DataRepository dataManager;

    public GetFavoritePlaces(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    public GetFavoritePlaces setQuery(String query) {
        this.query = query;
        return this;
    }

    @Override
    protected Observable<List<FavoritePlace>> createObservable() {
        return dataManager.getFavoritePlaces();
    }
}
