/*
 * Caches the views of one trip row and applies the app font to them when the holder is created.
 * The constructor looks each view up by id, loads the iran_sans_font face once and calls
 * applyTypeface, which styles only the views that were found. This lets row layouts that leave
 * some views out reuse the class.
 */
package com.cydarel.ajancy.commons.presentation.view.trip.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydarel.ajancy.commons.AppResources;
import com.cydarel.ajancy.commons.util.TypefaceHelper;

public class TripViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    public TextView originAddressText, destinationAddressText, priceText;
    public TextView priceLabelText, dateTimeText;
    private TextView originLabelText,destinationLabelText;
    public View rootView;
    protected Typeface typeface;

    public TripViewHolder(View rootView) {
        super(rootView);
        context = rootView.getContext();

        this.rootView = rootView;
        this.originAddressText = (TextView) rootView.findViewById(AppResources.Id.txt_origin_address);
        this.destinationAddressText = (TextView) rootView.findViewById(AppResources.Id.txt_destination_address);
        this.priceText = (TextView) rootView.findViewById(AppResources.Id.txt_trip_price);
        this.priceLabelText = (TextView) rootView.findViewById(AppResources.Id.txt_price_label);
        this.dateTimeText = (TextView) rootView.findViewById(AppResources.Id.txtDateTime);

        this.originLabelText = (TextView) rootView.findViewById(AppResources.Id.txt_origin_label);
        this.destinationLabelText = (TextView) rootView.findViewById(AppResources.Id.txt_destination_label);
        // The typeface must be assigned before applyTypeface runs, or every view would get a null
        // face.
        this.typeface = TypefaceHelper.get(context, context.getString(AppResources.String.iran_sans_font));

        applyTypeface();
    }

    /**
     * Addresses use the regular style; the price, its label, the date-time and both address labels
     * are bold. A subclass override runs from this constructor, before the subclass's own fields
     * are initialised.
     */
    protected void applyTypeface() {

        // Any exception while styling is printed and swallowed, so views not yet styled keep their
        // default font.
        try {
            if(originAddressText != null){
                this.originAddressText.setTypeface(typeface);}
            if(destinationAddressText != null){
            this.destinationAddressText.setTypeface(typeface);}

            if(priceText != null){
            this.priceText.setTypeface(typeface, Typeface.BOLD);}
            if(priceLabelText != null){
            this.priceLabelText.setTypeface(typeface, Typeface.BOLD);}
            if(dateTimeText != null){
            this.dateTimeText.setTypeface(typeface, Typeface.BOLD);}
            if(originLabelText != null){
            this.originLabelText.setTypeface(typeface, Typeface.BOLD);}
            if(destinationLabelText != null){
            this.destinationLabelText.setTypeface(typeface, Typeface.BOLD);}

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
