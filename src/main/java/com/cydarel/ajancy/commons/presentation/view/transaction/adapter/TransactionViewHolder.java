/*
 * Caches the views of one transaction row and applies the app font to them when the holder is
 * created. The constructor looks up every field by id, loads the font named by the iran_sans_font
 * string once per holder, and calls applyTypeface. TransactionAdapter then writes its text into
 * the public fields.
 */
package com.cydarel.ajancy.commons.presentation.view.transaction.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydarel.ajancy.commons.AppResources;
import com.cydarel.ajancy.commons.util.TypefaceHelper;

public class TransactionViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    private Context context;
    public TextView creditValueText;
    public TextView creditForText;
    public TextView dateText;
    public TextView timeText;
    public TextView dateTimeText;
    public TextView tripIdTitleText;
    public TextView tripCodeText;

    protected Typeface typeface;

    public TransactionViewHolder(View rootView) {
        super(rootView);
        context = rootView.getContext();
        this.rootView = rootView;
        this.dateText = (TextView) rootView.findViewById(AppResources.Id.txt_date);
        this.timeText = (TextView) rootView.findViewById(AppResources.Id.txt_time);
        this.creditValueText = (TextView) rootView.findViewById(AppResources.Id.txt_credit_value);
        this.creditForText = (TextView) rootView.findViewById(AppResources.Id.txt_credit_for);
        this.dateTimeText = (TextView) rootView.findViewById(AppResources.Id.txtDateTime);
        this.tripIdTitleText = (TextView) rootView.findViewById(AppResources.Id.txtTripIDTitle);
        this.tripCodeText = (TextView) rootView.findViewById(AppResources.Id.txt_trip_code_passenger);

        // The font is kept in a protected field so subclasses can style extra views with the same
        // face.
        this.typeface = TypefaceHelper.get(context, context.getString(AppResources.String.iran_sans_font));

        applyTypeface();
    }

    /**
     * The date-time and trip id title are bold; the amount, behalf text and trip code use the
     * regular style. Unlike TripViewHolder there is no null check or catch here, so each of these
     * five views must exist in the row layout.
     */
    private void applyTypeface() {
        dateTimeText.setTypeface(typeface, Typeface.BOLD);
        tripIdTitleText.setTypeface(typeface, Typeface.BOLD);

        creditValueText.setTypeface(typeface);
        creditForText.setTypeface(typeface);
        tripCodeText.setTypeface(typeface);

    }
}
