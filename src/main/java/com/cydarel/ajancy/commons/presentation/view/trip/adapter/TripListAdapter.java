/*
 * Base adapter that keeps the trip list for subclasses, which supply the view holders and the
 * binding. The list is created lazily, replaced wholesale by setTrips or grown by addTrip and
 * addTrips, and a null list counts as empty.
 */
package com.cydarel.ajancy.commons.presentation.view.trip.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.cydarel.ajancy.commons.data.model.Trip;

import java.util.ArrayList;
import java.util.List;

public abstract class TripListAdapter<H extends TripViewHolder> extends RecyclerView.Adapter<H> {

    private static final String TAG = TripListAdapter.class.getSimpleName();

    protected List<Trip> trips;

    public void setTrips(List<Trip> trips) {
        if (this.trips == null)
            this.trips = new ArrayList<>();

        // The incoming items are copied into the adapter's own list, so later changes to the
        // caller's list don't affect the rows shown.
        this.trips.clear();
        this.trips.addAll(trips);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 0 : trips.size();
    }

    public void addTrip(Trip trip) {
        if (trips == null)
            trips = new ArrayList<>();

        trips.add(trip);

        // The new item's position is size minus one; for example, adding to 4 trips notifies
        // position 4.
        notifyItemInserted(trips.size() - 1);
    }

    public void addTrips(List<Trip> result) {
        for (Trip trip : result) {
            addTrip(trip);
            Log.e("TripDebug", "add Trip To List");

        }
    }

    public boolean isEmpty() {
        return trips == null || trips.size() == 0;
    }
}
