/*
 * Extends the trip list view with a callback for a refused cancellation.
 */
package com.cydarel.ajancy.passenger.presentation.view.reserve;

import com.cydarel.ajancy.commons.presentation.view.trip.TripListView;

public interface ReserveTripsView extends TripListView {
    void showCancelDeniedMessage();
}
