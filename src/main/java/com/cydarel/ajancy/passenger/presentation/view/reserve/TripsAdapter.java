/*
 * Binds reserved trips to ReservedTripViewHolder rows for the list fragment. Each row shows start
 * and end addresses, the cost formatted through a string resource, and a date that is Jalali when
 * language is "fa" and Gregorian otherwise. It also shows an acceptance label, green for ACCEPTED
 * and another colour for any other state. The driver panel is always hidden, and the cancel button
 * forwards the row's trip to the listener set by setListener.
 */
package com.cydarel.ajancy.passenger.presentation.view.reserve;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.presentation.view.trip.adapter.TripListAdapter;
import com.cydarel.ajancy.commons.util.JalaliCalendar;
import com.cydarel.ajancy.passenger.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TripsAdapter extends TripListAdapter<ReservedTripViewHolder> {

    /**
     * Captured in onCreateViewHolder and read in onBindViewHolder, so a holder must be created
     * before any bind.
     */
    private Context context;
    private TripClickListener listener;
    private String language;

    public TripsAdapter(String language) {
        this.language = language;
    }

    public interface TripClickListener {
        void onTripClick(Trip trip);
    }

    public void setListener(TripClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ReservedTripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_reserved_trips_item, parent, false);
        context = parent.getContext();
        return new ReservedTripViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReservedTripViewHolder holder, int position) {
        final Trip trip = trips.get(position);
        holder.originAddressText.setText(trip.getStartAddress());
        holder.destinationAddressText.setText(trip.getEndAddress());
        // The cost is inserted into the txt_transaction_value format through the application-wide
        // context, not the row's context.
        holder.priceText.setText(String.format(BaseApplication.appContext.getString(R.string.txt_transaction_value), trip.getCost()));

        String date;
        // The comparison ignores case, so "FA" also selects the Jalali calendar; a null language
        // throws here.
        if (language.equalsIgnoreCase("fa")) {
            JalaliCalendar calendar = new JalaliCalendar();
            date = calendar.getPersianLongDateAndTime(trip.getDate());
        } else {
            // "HH" is a 24-hour clock, as in the history and transaction lists.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-d EEEE , HH:mm");
            date = dateFormat.format(new Date(trip.getDate()));
        }
        holder.dateTimeText.setText(date);

        // Hidden on every bind, so a recycled row never shows driver details.
        holder.driverProperties.setVisibility(View.GONE);

        // Compares the state's string value with the enum constant's name, ignoring case.
        if (trip.getState().getValue().equalsIgnoreCase(TripState.ACCEPTED.toString())) {
            holder.acceptText.setText(context.getResources().getString(R.string.pending_reserved_trip_accepted));
            holder.acceptText.setTextColor(context.getResources().getColor(R.color.buttons_green));
        } else {
            holder.acceptText.setText(context.getResources().getString(R.string.pending_reserved_trip_not_accepted_until_now));
            holder.acceptText.setTextColor(context.getResources().getColor(R.color.whiteButtonsStrokeColor));
        }

        // A fresh listener on each bind keeps a recycled holder pointing at its current trip; with
        // no listener set, the click is ignored.
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onTripClick(trip);
            }
        });
    }

}
