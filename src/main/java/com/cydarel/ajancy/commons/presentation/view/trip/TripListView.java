/*
 * Trip list contract on top of BaseView; the fragment replaces its items in showTrips and adds to
 * them in appendTrips.
 */
package com.cydarel.ajancy.commons.presentation.view.trip;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

import java.util.List;

public interface TripListView extends BaseView {

	void showTrips(List<Trip> trips);

	void appendTrips(List<Trip> trips);
}
