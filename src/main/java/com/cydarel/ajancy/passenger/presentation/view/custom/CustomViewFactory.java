/*
 * Static factory methods that construct the passenger screen's custom views from a context,
 * passing the driver name and rating options on to the trip rating view.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.content.Context;

import com.cydarel.ajancy.commons.data.model.RatingOption;

import java.util.List;

public class CustomViewFactory {

    public static SearchForDriversView createSearchForDriversView(Context context) {
        SearchForDriversView view;
        view = new SearchForDriversView(context);
        return view;
    }

    /**
     * Arguments go straight to the TripRatingView constructor without any checks.
     */
    public static TripRatingView createTripRatingView(Context context, String driverName, List<RatingOption> ratingOptions) {
        TripRatingView view = new TripRatingView(context, driverName, ratingOptions);
        return view;
    }

    public static ReserveConfirmationView createReserveConfirmationView(Context context) {
        return new ReserveConfirmationView(context);
    }
}
