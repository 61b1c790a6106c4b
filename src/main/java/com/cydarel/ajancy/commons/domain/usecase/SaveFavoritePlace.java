/*
 * Saves a favorite place through the data repository and emits the FavoritePlace the repository
 * returns. setPlace stores the place and returns this for chaining; createObservable reads it at
 * call time, so it must be set first.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class SaveFavoritePlace extends ObservableRequest<FavoritePlace> {
    private FavoritePlace place;
    private DataRepository dataManager;

    public SaveFavoritePlace(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    public SaveFavoritePlace setPlace(FavoritePlace place) {
        this.place = place;
        return this;
    }

    @Override
    protected Observable<FavoritePlace> createObservable() {
        return dataManager.saveFavoritePlace(place);
    }
}
