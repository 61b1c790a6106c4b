/*
 * Turns trip records into rows of the passenger's trip history list. onCreateViewHolder inflates a
 * row and stores the row view and its context in fields. onBindViewHolder then fills in the
 * addresses, price, driver, date, company code and trip code, applies a font and wires the receipt
 * and reorder buttons. The receipt button opens TripReceiptActivity with the trip id. The reorder
 * button hands the trip id back to the hosting activity as its result and closes it. Binding uses
 * the context saved during inflation, so a row is always created before any row is bound.
 */
package com.cydarel.ajancy.passenger.presentation.view.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.presentation.view.trip.adapter.TripListAdapter;
import com.cydarel.ajancy.commons.util.JalaliCalendar;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.receipt.TripReceiptActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TripHistoryAdapter extends TripListAdapter {
    /**
     * Taken from the parent on every inflate. It is used for resources, fonts and starting
     * activities, and it is cast to Activity for the reorder result.
     */
    private Context context;
    /**
     * The row view from the latest inflate, replaced on every call to inflateViewHolder; the title
     * labels at the end of bindTrip are looked up in it.
     */
    private View view;
    /**
     * Bundle key under which the receipt screen receives the trip id.
     */
    private final String tripIdKey = "trip_id";
    /**
     * Bundle key under which the reorder result carries the trip id back to the caller.
     */
    private final String tripIdExtraKey = "tripId";
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders built by
        // inflateViewHolder.
        bindTrip((TripHistoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches rows itself; viewType is
     * ignored, so every row uses trip_history_item.
     */
    public TripHistoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent
                .getContext())
                .inflate(R.layout.trip_history_item, parent, false);
        context = parent.getContext();
        return new TripHistoryViewHolder(view);
    }


    public void bindTrip(TripHistoryViewHolder viewHolder, int position) {

        // trips comes from TripListAdapter; each element is cast to Trip.
        final Trip trip = (Trip) trips.get(position);

        viewHolder.originAddressText.setText(trip.getStartAddress());
        viewHolder.destinationAddressText.setText(trip.getEndAddress());

        String formattedPrice;
        String formatText = BaseApplication.appContext.getString(R.string.txt_transaction_value);
        // replace the Arabic thousands separator with a comma
        formatText = formatText.replaceAll("\u066c", ",");
        formattedPrice = String.format(formatText, trip.getCost());

        viewHolder.priceText.setText(formattedPrice);

        // The driver may be null, for example on a cancelled request.
        if (trip.getDriver() != null) {
            viewHolder.driverNameView.setText(trip.getDriver().getFullName());
            viewHolder.loadProfileImage(trip.getDriver().getAvatarUrl());
        }

        String tripDate;
        // A locale of "fa", in any letter case, selects Jalali date text; every other locale uses
        // the Gregorian pattern below.
        String lang = BaseApplication.getComponent().appSettings().getLocale();
        if (lang.equalsIgnoreCase("fa")) {
            JalaliCalendar jalaliCalendar = new JalaliCalendar();
            tripDate = jalaliCalendar.getPersianLongDateAndTime(trip.getDate());

        } else {
            // The pattern gives a four-digit year, short month name, day, full weekday name and
            // 24-hour time; with no Locale given, the names follow the device's default locale.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat f = new SimpleDateFormat("yyyy-MMM-dd EEEE , HH:mm");
            // The trip date is a long and is read as epoch milliseconds by Date(long).
            tripDate = f.format(new Date(trip.getDate()));
        }

        // When there is no company code the whole layout is hidden; otherwise it is made visible
        // again, so a recycled row shows it.
        if (viewHolder.companyCodeView != null && trip.getDriver() != null && trip.getDriver().getVehicle().getCompanyCode() != null) {
            viewHolder.ajanceCodeLayout.setVisibility(View.VISIBLE);
            // The label text and the code are joined with nothing in between, so any spacing must
            // come from the string resource.
            viewHolder.companyCodeView.setText(context.getResources().getString(R.string.AganceCode) + trip.getDriver().getVehicle().getCompanyCode());
        } else {
            viewHolder.ajanceCodeLayout.setVisibility(View.GONE);
        }
        viewHolder.dateTimeText.setText(tripDate);
        viewHolder.tripCodeView.setText(trip.getTripCode());

        // Everything inside this try depends on the font lookup succeeding; if any step throws,
        // the steps after it, including the button listeners, are skipped for this row.
        try {
            final Typeface font = TypefaceHelper.get(context, context.getResources().getString(R.string.iran_sans_font));
            viewHolder.tripCodeView.setTypeface(font);
            viewHolder.driverNameView.setTypeface(font);
            viewHolder.priceText.setTypeface(font);
            viewHolder.originAddressText.setTypeface(font);
            viewHolder.destinationAddressText.setTypeface(font);
            viewHolder.companyCodeView.setTypeface(font, Typeface.BOLD);
            viewHolder.dateTimeText.setTypeface(font, Typeface.BOLD);
            // Replaces the plain typeface set on priceText a few lines above, so the price ends up
            // bold.
            viewHolder.priceText.setTypeface(font, Typeface.BOLD);
            viewHolder.ajanceCodeLabelView.setTypeface(font, Typeface.BOLD);

            viewHolder.reorderView.setTypeface(font, Typeface.BOLD);
            viewHolder.receiptView.setTypeface(font, Typeface.BOLD);


            /* set onClick of receipt and reorderView*/

            viewHolder.receiptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // trip is final and captured per bind, so the receipt always opens for the
                    // trip bound most recently to this row.
                    Intent startIntent = new Intent(context, TripReceiptActivity.class);
                    Bundle tripBundle = new Bundle();
                    tripBundle.putString(tripIdKey, trip.getId());
                    startIntent.putExtras(tripBundle);
                    context.startActivity(startIntent);

                }
            });

            viewHolder.reorderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // No target is set: the intent only carries the trip id back to whoever
                    // started this activity for a result, along with result code 200.
                    Intent startIntent = new Intent();
                    Bundle tripBundle = new Bundle();
                    tripBundle.putString(tripIdExtraKey, trip.getId());
                    startIntent.putExtras(tripBundle);
                    ((Activity) context).setResult(200, startIntent);
                    ((Activity) context).finish();

                }
            });

            ((TextView) view.findViewById(R.id.origin_)).setTypeface(font, Typeface.BOLD);
            ((TextView) view.findViewById(R.id.destination_)).setTypeface(font, Typeface.BOLD);
            ((TextView) view.findViewById(R.id.txtTripDriverTitle)).setTypeface(font, Typeface.BOLD);
            ((TextView) view.findViewById(R.id.txtTripIDTitle)).setTypeface(font, Typeface.BOLD);
        } catch (Exception e) {
            // The row stays bound with whatever text was set before the failure; only the stack
            // trace is recorded.
            e.printStackTrace();
        }
    }
}
