/*
 * Connects the search dialog to SearchPlacesUsecase. For each query, it cancels a use case still
 * in progress, reconfigures that same object with the api and the new query, and observes it with
 * this presenter as the callback. Only onNext does work, forwarding the result list to the view;
 * completion and error callbacks are received but not acted on.
 */
package com.cydarel.ajancy.commons.widget.search_places_dialog_fragment;

import android.support.annotation.NonNull;

import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.search_place_model.SearchPlacesModel;

import java.util.List;

public class SearchPlacesDialogPresenter implements UseCaseCallback<List<SearchPlacesModel>> {
    private SearchPlacesUsecase searchPlacesUsecase;
    private SearchPlacesDialogPresenterInterface presenterInterface;
    private AberApi aberApi;

    public SearchPlacesDialogPresenter(SearchPlacesDialogPresenterInterface presenterInterface, AberApi aberApi) {
        this.presenterInterface = presenterInterface;
        this.aberApi = aberApi;
        searchPlacesUsecase = new SearchPlacesUsecase();
    }

    public void getPlaces(String searchString) {

        if (searchPlacesUsecase != null && searchPlacesUsecase.isInProgress()) {
            searchPlacesUsecase.cancel();
        }
        // withApi returns the same instance, so this reassignment keeps one use case object across
        // all queries.
        searchPlacesUsecase = searchPlacesUsecase.withApi(aberApi, searchString);
        searchPlacesUsecase.observe(this);
    }

    public void searchStringChange(String string) {

        getPlaces(string);

    }

    @Override
    public void onCompleted(@NonNull UseCase useCase) {

    }

    @Override
    public void onError(@NonNull UseCase useCase, @NonNull Throwable throwable) {

    }

    @Override
    public void onNext(@NonNull UseCase useCase, @NonNull List<SearchPlacesModel> results) {
        presenterInterface.onPlaceAdressesArrives(results);

    }

    public void onDestroy() {
        // After this the presenter holds no use case, so it is not meant to search again.
        searchPlacesUsecase.cancel();
        searchPlacesUsecase = null;
    }
}
