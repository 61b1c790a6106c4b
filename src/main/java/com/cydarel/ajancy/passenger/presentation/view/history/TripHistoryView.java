/*
 * Adds nothing to TripListView; it only names the history screen's view type.
 */
package com.cydarel.ajancy.passenger.presentation.view.history;

import com.cydarel.ajancy.commons.presentation.view.trip.TripListView;

public interface TripHistoryView extends TripListView {

}
