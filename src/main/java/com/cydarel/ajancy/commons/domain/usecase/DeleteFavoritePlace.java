/*
 * Removes a saved favorite place through the data repository. The result is typed as Void, so the
 * stream carries no result value; callers pass the place to setPlace before the stream is built.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class DeleteFavoritePlace extends ObservableRequest<Void> {
    private FavoritePlace place;
    private DataRepository dataManager;

    public DeleteFavoritePlace(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    public DeleteFavoritePlace setPlace(FavoritePlace place) {
        this.place = place;
        return this;
    }

    @Override
    protected Observable<Void> createObservable() {
        // The place is read when this stream is built, so setPlace must come first; a later
        // setPlace does not change a stream already built.
        return dataManager.deleteFavoritePlace(place);
    }
}
