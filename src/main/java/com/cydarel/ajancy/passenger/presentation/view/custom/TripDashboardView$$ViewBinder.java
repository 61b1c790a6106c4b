/*
 * Wires the views of TripDashboardView's inflated layout into its fields and sends three buttons'
 * clicks to its methods. bind looks up each view by resource id in source, casts it to the field's
 * type and stores it on the target. For the cancel, discount and call-driver buttons it also
 * installs a click listener that calls the matching target method. unbind clears the fields again,
 * so bind must run first, after the layout has been inflated into source.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class TripDashboardView$$ViewBinder<T extends TripDashboardView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source, and its error message
   * carries the quoted description, so every id here must exist in the inflated layout. castView
   * likewise fails if the view found is not of the requested type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_driver_name, "field 'txtDriverName'");
    target.txtDriverName = finder.<TextView>castView(view, R.id.txt_driver_name, "field 'txtDriverName'");
    view = finder.findRequiredView(source, R.id.txt_trip_cost, "field 'txtTripCost'");
    target.txtTripCost = finder.<TextView>castView(view, R.id.txt_trip_cost, "field 'txtTripCost'");
    view = finder.findRequiredView(source, R.id.txt_trip_final_cost, "field 'txtTripFinalCost'");
    target.txtTripFinalCost = finder.<TextView>castView(view, R.id.txt_trip_final_cost, "field 'txtTripFinalCost'");
    view = finder.findRequiredView(source, R.id.txtTripTime, "field 'txtTripTime'");
    target.txtTripTime = finder.<TextView>castView(view, R.id.txtTripTime, "field 'txtTripTime'");
    // The car-type id is stored in the field named txtVehicleBrand. The lookup goes by id alone,
    // so renaming either the id or the field means changing both the annotation and this pair of
    // lines.
    view = finder.findRequiredView(source, R.id.txt_driver_car_type, "field 'txtVehicleBrand'");
    target.txtVehicleBrand = finder.<TextView>castView(view, R.id.txt_driver_car_type, "field 'txtVehicleBrand'");
    view = finder.findRequiredView(source, R.id.btn_cancel_trip, "field 'btnCancelTrip' and method 'cancelTrip'");
    target.btnCancelTrip = finder.<RpButton>castView(view, R.id.btn_cancel_trip, "field 'btnCancelTrip'");
    // The listener goes on the same view just stored in btnCancelTrip. DebouncingOnClickListener
    // ignores a repeat tap that arrives before the main thread has handled the previous one, so a
    // fast double tap calls cancelTrip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.cancelTrip();
      }
    });
    view = finder.findRequiredView(source, R.id.img_driver_profile_pic, "field 'imgDriverProfilePicture'");
    target.imgDriverProfilePicture = finder.<ImageView>castView(view, R.id.img_driver_profile_pic, "field 'imgDriverProfilePicture'");
    view = finder.findRequiredView(source, R.id.img_plate_number, "field 'imgPlateNumber'");
    target.imgPlateNumber = finder.<ImageView>castView(view, R.id.img_plate_number, "field 'imgPlateNumber'");
    view = finder.findRequiredView(source, R.id.btnDiscount, "field 'btnDiscount' and method 'discountClicked'");
    target.btnDiscount = finder.<ImageView>castView(view, R.id.btnDiscount, "field 'btnDiscount'");
    // The discount button is typed as an ImageView, not a button. Any clickable view in the layout
    // works, since only setOnClickListener is used.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.discountClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txtCompanyCode, "field 'txtCompanyCode'");
    target.txtCompanyCode = finder.<TextView>castView(view, R.id.txtCompanyCode, "field 'txtCompanyCode'");
    view = finder.findRequiredView(source, R.id.txtCompanyName, "field 'txtCompanyName'");
    target.txtCompanyName = finder.<TextView>castView(view, R.id.txtCompanyName, "field 'txtCompanyName'");
    view = finder.findRequiredView(source, R.id.txtCompanyPhone, "field 'txtCompanyPhone'");
    target.txtCompanyPhone = finder.<TextView>castView(view, R.id.txtCompanyPhone, "field 'txtCompanyPhone'");
    view = finder.findRequiredView(source, R.id.companyExtraInfoView, "field 'companyExtraInfoView'");
    target.companyExtraInfoView = finder.<RelativeLayout>castView(view, R.id.companyExtraInfoView, "field 'companyExtraInfoView'");
    // The call-driver button has no field and is looked up only to attach the listener that
    // invokes callDriver, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_call_driver, "method 'callDriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.callDriver();
      }
    });
  }

  /**
   * Nulls each field that bind set but leaves the click listeners on the views. Those anonymous
   * listeners still capture the target.
   */
  @Override public void unbind(T target) {
    target.txtDriverName = null;
    target.txtTripCost = null;
    target.txtTripFinalCost = null;
    target.txtTripTime = null;
    target.txtVehicleBrand = null;
    target.btnCancelTrip = null;
    target.imgDriverProfilePicture = null;
    target.imgPlateNumber = null;
    target.btnDiscount = null;
    target.txtCompanyCode = null;
    target.txtCompanyName = null;
    target.txtCompanyPhone = null;
    target.companyExtraInfoView = null;
  }
}
