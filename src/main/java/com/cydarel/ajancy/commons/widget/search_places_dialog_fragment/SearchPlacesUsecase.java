/*
 * A search request that fetches places whose name matches a query from the PlaceEndpoint of
 * AberApi. withApi stores the api and query on this instance and returns it, so one object serves
 * successive queries. Both must be set before createObservable builds the request, which runs on a
 * new thread and delivers its results on the Android main thread.
 */
package com.cydarel.ajancy.commons.widget.search_places_dialog_fragment;

import com.cydarel.ajancy.commons.domain.usecase.ObservableRequest;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.place.model.model.PlaceEndpoint;
import com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.search_place_model.SearchPlacesModel;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPlacesUsecase extends ObservableRequest<List<SearchPlacesModel>> {
    private AberApi aberApi;
    private String searchString;


    public SearchPlacesUsecase withApi(AberApi api, String searchString) {
        this.aberApi = api;
        this.searchString = searchString;
        return this;
    }

    @Override
    protected Observable createObservable() {
        return aberApi.endpoint(PlaceEndpoint.class).getAddressByName(searchString).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
