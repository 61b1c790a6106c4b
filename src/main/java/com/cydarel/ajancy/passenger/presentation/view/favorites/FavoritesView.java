/*
 * Adds to BaseView the single callback through which a screen receives the list of saved favorite
 * places to display.
 */
package com.cydarel.ajancy.passenger.presentation.view.favorites;

import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

import java.util.List;

public interface FavoritesView extends BaseView {

    void showFavorites(List<FavoritePlace> places);
}
