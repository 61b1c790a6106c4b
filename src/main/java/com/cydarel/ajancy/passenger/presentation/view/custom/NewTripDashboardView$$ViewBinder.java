/*
 * Binds each child view of the dashboard layout to the matching field of a NewTripDashboardView
 * and wires nine of those views' clicks to its handler methods. bind looks up each id under source
 * through the Finder, casts the view to the field's type and stores it. For each clickable view it
 * also installs a listener that calls the target's method. unbind clears the same eighteen fields,
 * so the target's null checks and height fallbacks apply again afterwards.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

/**
 * The type parameter lets this binder fill in a NewTripDashboardView or any subclass of it, since
 * the fields and handlers are reached through T.
 */
public class NewTripDashboardView$$ViewBinder<T extends NewTripDashboardView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root to search, which is the view itself in initView. Each lookup is required: a
   * missing id makes the Finder fail with the description string, which names the field and, where
   * one is attached, the click method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This single local is reused for every lookup, so each click listener must be installed
    // before the next lookup reassigns it.
    View view;
    view = finder.findRequiredView(source, R.id.originDestinationLinearLayout, "field 'lytOriginDestination'");
    // castView converts the found View to the field's declared type, such as LinearLayout here,
    // and reports the description if the cast does not fit.
    target.lytOriginDestination = finder.castView(view, R.id.originDestinationLinearLayout, "field 'lytOriginDestination'");
    view = finder.findRequiredView(source, R.id.txt_origin_address, "field 'txtOriginAddress'");
    target.txtOriginAddress = finder.castView(view, R.id.txt_origin_address, "field 'txtOriginAddress'");
    view = finder.findRequiredView(source, R.id.btn_go_to_my_location, "field 'btnGoTOMyLocation' and method 'goToMyLocation'");
    target.btnGoTOMyLocation = finder.castView(view, R.id.btn_go_to_my_location, "field 'btnGoTOMyLocation'");
    // DebouncingOnClickListener drops repeated taps that arrive before the previous one is
    // handled, so a quick double tap produces one callback. target is captured because it is
    // final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToMyLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_favorites, "field 'btnFavorite' and method 'btnFavoriteClicked'");
    target.btnFavorite = finder.castView(view, R.id.btn_favorites, "field 'btnFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnFavoriteClicked();
      }
    });
    // Both this origin row and the origin close button further down lead, through their handlers,
    // to the same listener call onOriginClick.
    view = finder.findRequiredView(source, R.id.lytOrigin, "field 'originAddressLayout' and method 'goToFisrtStepLayout'");
    target.originAddressLayout = finder.castView(view, R.id.lytOrigin, "field 'originAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToFisrtStepLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.lytDestinations, "field 'lytDestinations'");
    target.lytDestinations = finder.castView(view, R.id.lytDestinations, "field 'lytDestinations'");
    view = finder.findRequiredView(source, R.id.btnSelectOriginDestination, "field 'btnSelectOriginDestination' and method 'btnSelectOriginDestinationClicked'");
    target.btnSelectOriginDestination = finder.castView(view, R.id.btnSelectOriginDestination, "field 'btnSelectOriginDestination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSelectOriginDestinationClicked();
      }
    });
    // The reserve and request buttons sit in the request panel, which setTripPrice shows in place
    // of the footer.
    view = finder.findRequiredView(source, R.id.btnReserveTaxi, "field 'btnReserveTaxi' and method 'reserveTaxiClicked'");
    target.btnReserveTaxi = finder.castView(view, R.id.btnReserveTaxi, "field 'btnReserveTaxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reserveTaxiClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btnRequestTaxi, "field 'btnRequestTaxi' and method 'requestTaxiClicked'");
    target.btnRequestTaxi = finder.castView(view, R.id.btnRequestTaxi, "field 'btnRequestTaxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.requestTaxiClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txtTripPrice, "field 'txtTripPrice'");
    target.txtTripPrice = finder.castView(view, R.id.txtTripPrice, "field 'txtTripPrice'");
    view = finder.findRequiredView(source, R.id.lytRequest, "field 'lytRequest'");
    target.lytRequest = finder.castView(view, R.id.lytRequest, "field 'lytRequest'");
    view = finder.findRequiredView(source, R.id.lytFooter, "field 'lytFooter'");
    target.lytFooter = finder.castView(view, R.id.lytFooter, "field 'lytFooter'");
    view = finder.findRequiredView(source, R.id.carCaptionTxt, "field 'capTextView'");
    target.capTextView = finder.castView(view, R.id.carCaptionTxt, "field 'capTextView'");
    view = finder.findRequiredView(source, R.id.originCloseImgBtn, "field 'originCloseImgButton' and method 'goToFisrtStep'");
    target.originCloseImgButton = finder.castView(view, R.id.originCloseImgBtn, "field 'originCloseImgButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToFisrtStep();
      }
    });
    // No click handler is attached to the coupon image here; setTripPrice installs one only when
    // the price carries coupon data.
    view = finder.findRequiredView(source, R.id.btnCouponUsage, "field 'btnCouponUsage'");
    target.btnCouponUsage = finder.castView(view, R.id.btnCouponUsage, "field 'btnCouponUsage'");
    view = finder.findRequiredView(source, R.id.btnDiscount, "field 'btnDiscount' and method 'discountClicked'");
    target.btnDiscount = finder.castView(view, R.id.btnDiscount, "field 'btnDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.discountClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btnAddDestination, "field 'btnAddDestination' and method 'addNextDestinationClick'");
    target.btnAddDestination = finder.castView(view, R.id.btnAddDestination, "field 'btnAddDestination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addNextDestinationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.addressViewScroll, "field 'addressViewScroll'");
    target.addressViewScroll = finder.castView(view, R.id.addressViewScroll, "field 'addressViewScroll'");
  }

  /**
   * Clears every field set in bind, in the same order. The views themselves and the click
   * listeners attached to them are left untouched.
   */
  @Override public void unbind(T target) {
    target.lytOriginDestination = null;
    target.txtOriginAddress = null;
    target.btnGoTOMyLocation = null;
    target.btnFavorite = null;
    target.originAddressLayout = null;
    target.lytDestinations = null;
    target.btnSelectOriginDestination = null;
    target.btnReserveTaxi = null;
    target.btnRequestTaxi = null;
    target.txtTripPrice = null;
    target.lytRequest = null;
    target.lytFooter = null;
    target.capTextView = null;
    target.originCloseImgButton = null;
    target.btnCouponUsage = null;
    target.btnDiscount = null;
    target.btnAddDestination = null;
    target.addressViewScroll = null;
  }
}
