/*
 * Row holder for a reserved trip that adds driver, acceptance, timer and cancel-button views to
 * the base TripViewHolder. The constructor resolves those views by id from the inflated item, then
 * applies a bold custom font to the origin, destination, price and acceptance labels.
 */
package com.cydarel.ajancy.passenger.presentation.view.reserve;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydarel.ajancy.commons.presentation.view.trip.adapter.TripViewHolder;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class ReservedTripViewHolder extends TripViewHolder {
    public TextView driverName;
    public TextView acceptText;
    public RpButton cancelButton;
    public TextView timerText;
    public LinearLayout driverProperties;

    /**
     * Each lookup returns null if the item layout lacks that id; the casts assume the layout's
     * view types match.
     */
    public ReservedTripViewHolder(View itemView) {
        super(itemView);
        cancelButton = (RpButton) itemView.findViewById(R.id.btn_cancel);
        driverName = (TextView) itemView.findViewById(R.id.txtTripDriver);
        driverProperties = (LinearLayout) itemView.findViewById(R.id.lytDriverProperties);
        timerText = (TextView) itemView.findViewById(R.id.txt_timer);
        acceptText = (TextView) itemView.findViewById(R.id.txtAcceptOrNot);
        applyFonts();
    }

    private void applyFonts() {
        try {
            // rootView comes from the base holder. A missing view here causes a
            // NullPointerException, which the catch prints, leaving default fonts on the remaining
            // labels.
            Typeface iranSans = TypefaceHelper.get(rootView.getContext(), rootView.getResources().getString(R.string.iran_sans_font));
            TextView originText = (TextView) rootView.findViewById(R.id.origin_);
            TextView destinationText = (TextView) rootView.findViewById(R.id.destination_);
            TextView priceText = (TextView) rootView.findViewById(R.id.price_);
            // Resolves the same id as acceptText, so both references point to one view.
            TextView acceptOrNotText = (TextView) rootView.findViewById(R.id.txtAcceptOrNot);

            originText.setTypeface(iranSans, Typeface.BOLD);
            destinationText.setTypeface(iranSans, Typeface.BOLD);
            priceText.setTypeface(iranSans, Typeface.BOLD);
            acceptOrNotText.setTypeface(iranSans, Typeface.BOLD);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
