/*
 * Connects HelpActivity's fifteen view fields to the views of its inflated layout, and later
 * releases them. bind looks up each view by resource id in source through the ButterKnife Finder
 * and casts it to the field's declared type. unbind sets the same fields back to null.
 * HelpActivity calls bind from onCreate through ButterKnife.bind and unbind from onDestroy through
 * ButterKnife.unbind, so the fields are non-null only between those two calls.
 */
package com.cydarel.ajancy.passenger.presentation.view.help;

import android.view.View;

import butterknife.ButterKnife;

import com.cydarel.ajancy.passenger.R;

public class HelpActivity$$ViewBinder<T extends com.cydarel.ajancy.passenger.presentation.view.help.HelpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view with findRequiredView and then casts it with castView to the
   * type of the field it is assigned to. The quoted field name only labels the error ButterKnife
   * raises when the id is missing from source or the view has another type. Any such mismatch
   * therefore fails here, during onCreate, rather than later in a help step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnSelectOriginDestination, "field 'button'");
    target.button = finder.castView(view, R.id.btnSelectOriginDestination, "field 'button'");
    view = finder.findRequiredView(source, R.id.lytDestination, "field 'destLinearLayout'");
    target.destLinearLayout = finder.castView(view, R.id.lytDestination, "field 'destLinearLayout'");
    view = finder.findRequiredView(source, R.id.lytOrigin, "field 'orginLinearLayout'");
    target.orginLinearLayout = finder.castView(view, R.id.lytOrigin, "field 'orginLinearLayout'");
    view = finder.findRequiredView(source, R.id.txtTripPrice, "field 'priceTxtView'");
    target.priceTxtView = finder.castView(view, R.id.txtTripPrice, "field 'priceTxtView'");
    view = finder.findRequiredView(source, R.id.btnReserveTaxi, "field 'reserveBtn'");
    target.reserveBtn = finder.castView(view, R.id.btnReserveTaxi, "field 'reserveBtn'");
    view = finder.findRequiredView(source, R.id.btnRequestTaxi, "field 'requestBtn'");
    target.requestBtn = finder.castView(view, R.id.btnRequestTaxi, "field 'requestBtn'");
    view = finder.findRequiredView(source, R.id.btn_favorites, "field 'faveImgBtn'");
    target.faveImgBtn = finder.castView(view, R.id.btn_favorites, "field 'faveImgBtn'");
    view = finder.findRequiredView(source, R.id.btn_go_to_my_location, "field 'btn_go_to_my_location'");
    target.btn_go_to_my_location = finder.castView(view, R.id.btn_go_to_my_location, "field 'btn_go_to_my_location'");
    view = finder.findRequiredView(source, R.id.trip_information, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.trip_information, "field 'infoLayout'");
    view = finder.findRequiredView(source, R.id.imgCredit, "field 'creditBtn'");
    target.creditBtn = finder.castView(view, R.id.imgCredit, "field 'creditBtn'");
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.imgSearch, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.rateDriver, "field 'rateDriver'");
    target.rateDriver = finder.castView(view, R.id.rateDriver, "field 'rateDriver'");
    // The field name and the id differ here. What must agree is the id in the layout and the
    // PercentRelativeLayout type of the field, or the cast fails.
    view = finder.findRequiredView(source, R.id.issueListFrameLayout, "field 'percentRelativeLayout'");
    target.percentRelativeLayout = finder.castView(view, R.id.issueListFrameLayout, "field 'percentRelativeLayout'");
    view = finder.findRequiredView(source, R.id.line3, "field 'linearLayoutRate'");
    target.linearLayoutRate = finder.castView(view, R.id.line3, "field 'linearLayoutRate'");
    view = finder.findRequiredView(source, R.id.layout, "field 'viewsRelative'");
    target.viewsRelative = finder.castView(view, R.id.layout, "field 'viewsRelative'");
  }

  /**
   * Clears exactly the fields assigned in bind, in the same order. A field added to bind needs a
   * matching line here so the activity drops every view reference.
   */
  @Override public void unbind(T target) {
    target.button = null;
    target.destLinearLayout = null;
    target.orginLinearLayout = null;
    target.priceTxtView = null;
    target.reserveBtn = null;
    target.requestBtn = null;
    target.faveImgBtn = null;
    target.btn_go_to_my_location = null;
    target.infoLayout = null;
    target.creditBtn = null;
    target.searchBtn = null;
    target.rateDriver = null;
    target.percentRelativeLayout = null;
    target.linearLayoutRate = null;
    target.viewsRelative = null;
  }
}
