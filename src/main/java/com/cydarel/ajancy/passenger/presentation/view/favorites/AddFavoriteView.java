/*
 * Lets the add-favorite presenter drive a map screen: it moves the camera, reads the chosen
 * LatLng, shows its address, and handles the naming dialog, progress and closing around a save.
 */
package com.cydarel.ajancy.passenger.presentation.view.favorites;

import com.cydarel.ajancy.commons.presentation.view.common.BaseView;
import com.google.android.gms.maps.model.LatLng;

/**
 * View contract for the add-favorite map screen; errors come from BaseView.
 */
public interface AddFavoriteView extends BaseView {

    void moveMapTo(Double lat, Double lng);

    void animateMapTo(Double lat, Double lng);

    LatLng getSelectedLocation();

    void showAddress(String address);

    void restoreFloatingMarker();

    void showFavoriteDialog();

    void showProgress();

    void hideProgress();

    void closeScreen();
}
