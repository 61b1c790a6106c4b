/*
 * Connects InTripDashboardView's thirteen fields to views found by id in the given source and
 * attaches debouncing click listeners to the call-driver, call-support and discount views. Three
 * views serve as both a field and a click target, so each is looked up once, cast into its field
 * and given its listener. Every lookup is required, so a missing id makes bind fail with the
 * description string naming the field or method. unbind nulls all thirteen fields but leaves the
 * listeners on the views.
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

public class InTripDashboardView$$ViewBinder<T extends InTripDashboardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_driver_name, "field 'txtDriverName'");
    target.txtDriverName = finder.castView(view, R.id.txt_driver_name, "field 'txtDriverName'");
    view = finder.findRequiredView(source, R.id.txt_driver_car_type, "field 'txtDriverCarType'");
    target.txtDriverCarType = finder.castView(view, R.id.txt_driver_car_type, "field 'txtDriverCarType'");
    view = finder.findRequiredView(source, R.id.txt_trip_cost, "field 'txtTripCost'");
    target.txtTripCost = finder.castView(view, R.id.txt_trip_cost, "field 'txtTripCost'");
    view = finder.findRequiredView(source, R.id.txt_trip_final_cost, "field 'txtTripFinalCost'");
    target.txtTripFinalCost = finder.castView(view, R.id.txt_trip_final_cost, "field 'txtTripFinalCost'");
    // The description names both the field and the method because this one lookup serves both;
    // castView then yields the RpButton the field expects.
    view = finder.findRequiredView(source, R.id.btn_call_driver, "field 'btnCallDriver' and method 'btnCallDriverClicked'");
    target.btnCallDriver = finder.castView(view, R.id.btn_call_driver, "field 'btnCallDriver'");
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap invokes btnCallDriverClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCallDriverClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_support, "field 'btnCallSupport' and method 'btnCallSupportClicked'");
    target.btnCallSupport = finder.castView(view, R.id.btn_call_support, "field 'btnCallSupport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCallSupportClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_plate_number, "field 'imgPlateNumber'");
    target.imgPlateNumber = finder.castView(view, R.id.img_plate_number, "field 'imgPlateNumber'");
    view = finder.findRequiredView(source, R.id.img_driver_profile_pic, "field 'imgDriverProfilePic'");
    target.imgDriverProfilePic = finder.castView(view, R.id.img_driver_profile_pic, "field 'imgDriverProfilePic'");
    // btnDiscount is declared as an ImageView in the view class, so the cast here yields an
    // ImageView even though it acts as a button.
    view = finder.findRequiredView(source, R.id.btnDiscount, "field 'btnDiscount' and method 'discountClicked'");
    target.btnDiscount = finder.castView(view, R.id.btnDiscount, "field 'btnDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.discountClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txtCompanyCode, "field 'txtCompanyCode'");
    target.txtCompanyCode = finder.castView(view, R.id.txtCompanyCode, "field 'txtCompanyCode'");
    view = finder.findRequiredView(source, R.id.txtCompanyName, "field 'txtCompanyName'");
    target.txtCompanyName = finder.castView(view, R.id.txtCompanyName, "field 'txtCompanyName'");
    view = finder.findRequiredView(source, R.id.txtCompanyPhone, "field 'txtCompanyPhone'");
    target.txtCompanyPhone = finder.castView(view, R.id.txtCompanyPhone, "field 'txtCompanyPhone'");
    // companyExtraInfoView is the container that the view class hides when there is no company
    // data.
    view = finder.findRequiredView(source, R.id.companyExtraInfoView, "field 'companyExtraInfoView'");
    target.companyExtraInfoView = finder.castView(view, R.id.companyExtraInfoView, "field 'companyExtraInfoView'");
  }

  /**
   * Clearing the fields drops these view references, but the listeners set in bind still hold the
   * target.
   */
  @Override public void unbind(T target) {
    target.txtDriverName = null;
    target.txtDriverCarType = null;
    target.txtTripCost = null;
    target.txtTripFinalCost = null;
    target.btnCallDriver = null;
    target.btnCallSupport = null;
    target.imgPlateNumber = null;
    target.imgDriverProfilePic = null;
    target.btnDiscount = null;
    target.txtCompanyCode = null;
    target.txtCompanyName = null;
    target.txtCompanyPhone = null;
    target.companyExtraInfoView = null;
  }
}
