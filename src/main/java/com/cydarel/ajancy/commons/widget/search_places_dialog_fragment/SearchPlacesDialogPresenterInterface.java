/*
 * Callbacks the search presenter uses to reach its view: an error notice, a no-result notice and
 * the list of places found.
 */
package com.cydarel.ajancy.commons.widget.search_places_dialog_fragment;

import com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.search_place_model.SearchPlacesModel;

import java.util.List;

public interface SearchPlacesDialogPresenterInterface {
    public void showReceiveErrorToUser();

    public void ShowNoResult();

    public void onPlaceAdressesArrives(List<SearchPlacesModel> placesModels);
}
