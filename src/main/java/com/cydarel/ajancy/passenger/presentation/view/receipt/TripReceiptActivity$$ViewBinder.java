/*
 * Connects TripReceiptActivity to its layout. bind looks up each of the seventeen annotated ids in
 * source, casts the result to the field's declared type and stores it on target. It also hooks the
 * share icon's taps to onShareClick. unbind nulls the same seventeen fields so the activity stops
 * holding its views. bind must run before any code that reads those fields, such as the activity's
 * typeface setup.
 */
package com.cydarel.ajancy.passenger.presentation.view.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class TripReceiptActivity$$ViewBinder<T extends TripReceiptActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is missing from source, so a
   * layout without any one of these ids stops binding at that entry.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receipt_view, "field 'receipt_view'");
    target.receipt_view = finder.castView(view, R.id.receipt_view, "field 'receipt_view'");
    // The listener is attached to this view before the shared view variable is reassigned on the
    // next lookup; moving it further down would attach it to a different view.
    view = finder.findRequiredView(source, R.id.bluetooth_file, "field 'bluetooth_file' and method 'onShareClick'");
    target.bluetooth_file = finder.castView(view, R.id.bluetooth_file, "field 'bluetooth_file'");
    // DebouncingOnClickListener collapses a quick burst of taps into one doClick, so a double tap
    // starts a single share rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClick();
      }
    });
    // Label and value text views are bound first, then the RelativeLayout rows that showTrip hides
    // when a value is absent.
    view = finder.findRequiredView(source, R.id.txtTripOriginLable, "field 'txtTripOriginLable'");
    target.txtTripOriginLable = finder.castView(view, R.id.txtTripOriginLable, "field 'txtTripOriginLable'");
    view = finder.findRequiredView(source, R.id.txtTripDestLable, "field 'txtTripDestLable'");
    target.txtTripDestLable = finder.castView(view, R.id.txtTripDestLable, "field 'txtTripDestLable'");
    view = finder.findRequiredView(source, R.id.txtTripCodeLable, "field 'txtTripCodeLable'");
    target.txtTripCodeLable = finder.castView(view, R.id.txtTripCodeLable, "field 'txtTripCodeLable'");
    view = finder.findRequiredView(source, R.id.txtTripCostLable, "field 'txtTripCostLable'");
    target.txtTripCostLable = finder.castView(view, R.id.txtTripCostLable, "field 'txtTripCostLable'");
    view = finder.findRequiredView(source, R.id.txtTripPaymentTypeLable, "field 'txtTripPaymentTypeLable'");
    target.txtTripPaymentTypeLable = finder.castView(view, R.id.txtTripPaymentTypeLable, "field 'txtTripPaymentTypeLable'");
    view = finder.findRequiredView(source, R.id.txtTripOrigin, "field 'txtTripOrigin'");
    target.txtTripOrigin = finder.castView(view, R.id.txtTripOrigin, "field 'txtTripOrigin'");
    view = finder.findRequiredView(source, R.id.txtTripDest, "field 'txtTripDest'");
    target.txtTripDest = finder.castView(view, R.id.txtTripDest, "field 'txtTripDest'");
    view = finder.findRequiredView(source, R.id.txtTripCode, "field 'txtTripCode'");
    target.txtTripCode = finder.castView(view, R.id.txtTripCode, "field 'txtTripCode'");
    view = finder.findRequiredView(source, R.id.txtTripCost, "field 'txtTripCost'");
    target.txtTripCost = finder.castView(view, R.id.txtTripCost, "field 'txtTripCost'");
    view = finder.findRequiredView(source, R.id.txtTripPaymentType, "field 'txtTripPaymentType'");
    target.txtTripPaymentType = finder.castView(view, R.id.txtTripPaymentType, "field 'txtTripPaymentType'");
    view = finder.findRequiredView(source, R.id.lytOrigin, "field 'lytOrigin'");
    target.lytOrigin = finder.castView(view, R.id.lytOrigin, "field 'lytOrigin'");
    view = finder.findRequiredView(source, R.id.lytDest, "field 'lytDest'");
    target.lytDest = finder.castView(view, R.id.lytDest, "field 'lytDest'");
    view = finder.findRequiredView(source, R.id.lytTripCode, "field 'lytTripCode'");
    target.lytTripCode = finder.castView(view, R.id.lytTripCode, "field 'lytTripCode'");
    view = finder.findRequiredView(source, R.id.lytCost, "field 'lytCost'");
    target.lytCost = finder.castView(view, R.id.lytCost, "field 'lytCost'");
    view = finder.findRequiredView(source, R.id.lytPaymentType, "field 'lytPaymentType'");
    target.lytPaymentType = finder.castView(view, R.id.lytPaymentType, "field 'lytPaymentType'");
  }

  /**
   * Nulls the same seventeen fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.receipt_view = null;
    target.bluetooth_file = null;
    target.txtTripOriginLable = null;
    target.txtTripDestLable = null;
    target.txtTripCodeLable = null;
    target.txtTripCostLable = null;
    target.txtTripPaymentTypeLable = null;
    target.txtTripOrigin = null;
    target.txtTripDest = null;
    target.txtTripCode = null;
    target.txtTripCost = null;
    target.txtTripPaymentType = null;
    target.lytOrigin = null;
    target.lytDest = null;
    target.lytTripCode = null;
    target.lytCost = null;
    target.lytPaymentType = null;
  }
}
