/*
 * Connects DriverArrivedView to its inflated children: bind looks up nine views by id, casts each
 * to its field's type and stores it, then routes the call button's click to onPhoneCallClicked.
 * unbind nulls those nine fields. Every lookup is required, so a missing id makes bind fail with a
 * message naming the field.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

/**
 * The views are searched in the source passed to bind, so the layout must already be inflated into
 * it.
 */
public class DriverArrivedView$$ViewBinder<T extends DriverArrivedView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_top_title, "field 'txtTopTitle'");
    target.txtTopTitle = finder.castView(view, R.id.txt_top_title, "field 'txtTopTitle'");
    view = finder.findRequiredView(source, R.id.txt_driver_name, "field 'txtDriverName'");
    target.txtDriverName = finder.castView(view, R.id.txt_driver_name, "field 'txtDriverName'");
    view = finder.findRequiredView(source, R.id.txt_driver_car, "field 'txtDriverCar'");
    target.txtDriverCar = finder.castView(view, R.id.txt_driver_car, "field 'txtDriverCar'");
    view = finder.findRequiredView(source, R.id.img_profile, "field 'imgProfile'");
    target.imgProfile = finder.castView(view, R.id.img_profile, "field 'imgProfile'");
    view = finder.findRequiredView(source, R.id.img_plate_number, "field 'imgPlateNumber'");
    target.imgPlateNumber = finder.castView(view, R.id.img_plate_number, "field 'imgPlateNumber'");
    view = finder.findRequiredView(source, R.id.txtCompanyCode, "field 'txtCompanyCode'");
    target.txtCompanyCode = finder.castView(view, R.id.txtCompanyCode, "field 'txtCompanyCode'");
    view = finder.findRequiredView(source, R.id.txtCompanyName, "field 'txtCompanyName'");
    target.txtCompanyName = finder.castView(view, R.id.txtCompanyName, "field 'txtCompanyName'");
    view = finder.findRequiredView(source, R.id.txtCompanyPhone, "field 'txtCompanyPhone'");
    target.txtCompanyPhone = finder.castView(view, R.id.txtCompanyPhone, "field 'txtCompanyPhone'");
    view = finder.findRequiredView(source, R.id.companyExtraInfoView, "field 'companyExtraInfoView'");
    target.companyExtraInfoView = finder.castView(view, R.id.companyExtraInfoView, "field 'companyExtraInfoView'");
    // The call button is looked up only to attach its click and is not kept in a field, so unbind
    // has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.btn_phone_call, "method 'onPhoneCallClicked'");
    // Debouncing drops clicks that arrive before the main thread has run again, so a double tap
    // makes one call request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhoneCallClicked();
      }
    });
  }

  /**
   * The call button's click listener stays in place; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.txtTopTitle = null;
    target.txtDriverName = null;
    target.txtDriverCar = null;
    target.imgProfile = null;
    target.imgPlateNumber = null;
    target.txtCompanyCode = null;
    target.txtCompanyName = null;
    target.txtCompanyPhone = null;
    target.companyExtraInfoView = null;
  }
}
