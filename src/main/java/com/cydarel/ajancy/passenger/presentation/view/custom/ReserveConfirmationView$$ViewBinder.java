/*
 * Connects a ReserveConfirmationView to its inflated layout. bind finds nine text views and the
 * request-taxi button and stores each in the view's fields. It routes clicks on the request button
 * and on the back button to onRequestTaxiClicked and onBackClicked, and unbind nulls the ten
 * stored fields.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

// Generated code from Butter Knife. Do not modify!
public class ReserveConfirmationView$$ViewBinder<T extends ReserveConfirmationView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_reservation_hint, "field 'txtReservationHint'");
        target.txtReservationHint = finder.castView(view, R.id.txt_reservation_hint, "field 'txtReservationHint'");
        // The origin field is bound to the id txt_origin_reserve rather than an id matching the
        // field name, so a rename on either side must keep the two in step.
        view = finder.findRequiredView(source, R.id.txt_origin_reserve, "field 'txtOrigin'");
        target.txtOrigin = finder.castView(view, R.id.txt_origin_reserve, "field 'txtOrigin'");
        view = finder.findRequiredView(source, R.id.txt_destination, "field 'txtDestination'");
        target.txtDestination = finder.castView(view, R.id.txt_destination, "field 'txtDestination'");
        view = finder.findRequiredView(source, R.id.txt_trip_price, "field 'txtTripPrice'");
        target.txtTripPrice = finder.castView(view, R.id.txt_trip_price, "field 'txtTripPrice'");
        // The request button is both a stored field and a click source, so it is looked up once
        // and that same view receives the listener.
        view = finder.findRequiredView(source, R.id.btn_request_taxi, "field 'btnRequestTaxi' and method 'onRequestTaxiClicked'");
        target.btnRequestTaxi = finder.castView(view, R.id.btn_request_taxi, "field 'btnRequestTaxi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRequestTaxiClicked();
            }
        });
        // The local view is reassigned only after the request button's listener was attached, so
        // the listener stays on the button.
        view = finder.findRequiredView(source, R.id.title_request_taxi, "field 'titleRequest'");
        target.titleRequest = finder.castView(view, R.id.title_request_taxi, "field 'titleRequest'");
        view = finder.findRequiredView(source, R.id.txtDateTitle, "field 'txtDateTitle'");
        target.txtDateTitle = finder.castView(view, R.id.txtDateTitle, "field 'txtDateTitle'");
        view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
        target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
        view = finder.findRequiredView(source, R.id.txtTimeTitle, "field 'txtTimeTitle'");
        target.txtTimeTitle = finder.castView(view, R.id.txtTimeTitle, "field 'txtTimeTitle'");
        view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
        target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
        // The back button has no field and is found only to attach its click, which is why unbind
        // clears ten fields, not eleven.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    /**
     * Nulling the fields drops the references to the children; the click listeners set in bind
     * stay on their child views.
     */
    @Override public void unbind(T target) {
        target.txtReservationHint = null;
        target.txtOrigin = null;
        target.txtDestination = null;
        target.txtTripPrice = null;
        target.btnRequestTaxi = null;
        target.titleRequest = null;
        target.txtDateTitle = null;
        target.txtDate = null;
        target.txtTimeTitle = null;
        target.txtTime = null;
    }
}
