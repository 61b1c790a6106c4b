/*
 * Callbacks through which the receipt presenter fills in the trip, starts the map and ends
 * loading.
 */
package com.cydarel.ajancy.passenger.presentation.view.receipt;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

public interface TripReceiptView extends BaseView {

    void showTrip(Trip trip);

    void initMap();

    void showEmptyState();

    void dismissLoading();
}
