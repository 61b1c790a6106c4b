/*
 * Wires the help screen's views into an AppHelper activity's fields and clears them again. bind
 * looks up each view by resource id in the given source, casts it to the declared type of the
 * matching field and assigns it. unbind sets those same fields back to null. AppHelper reaches
 * bind through ButterKnife.bind(this) in onCreate and reaches unbind through
 * ButterKnife.unbind(this) in onDestroy. Every field assigned in bind is cleared in unbind, so the
 * two lists must change together when a bound field is added or removed.
 */
package com.cydarel.ajancy.passenger.presentation.view.help;

import android.view.View;

import butterknife.ButterKnife;

import com.cydarel.ajancy.passenger.R;

/**
 * T is bounded by AppHelper so that bind can write that activity's view fields directly. Those
 * fields carry no access modifier, so this class must stay in the same package as AppHelper.
 */
public class AppHelper$$ViewBinder<T extends com.cydarel.ajancy.passenger.presentation.view.help.AppHelper> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each view is needed only long enough to be
    // cast and stored.
    View view;
    // The id and the field name differ here (parent_layout binds to viewsRelative), and the quoted
    // text follows the field name.
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'viewsRelative'");
    target.viewsRelative = finder.castView(view, R.id.parent_layout, "field 'viewsRelative'");
    // The imgSearch view becomes searchBtn. AppHelper uses it as the first highlight target of two
    // tours and toggles its visibility.
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.imgSearch, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.imgCredit, "field 'imgCredit'");
    target.imgCredit = finder.castView(view, R.id.imgCredit, "field 'imgCredit'");
    // The declared field type is RpButton, so the cast must succeed against that widget class or
    // binding stops at this field.
    view = finder.findRequiredView(source, R.id.btnSelectOriginDestination, "field 'btnSelectOriginDestination'");
    target.btnSelectOriginDestination = finder.castView(view, R.id.btnSelectOriginDestination, "field 'btnSelectOriginDestination'");
    view = finder.findRequiredView(source, R.id.carTypeTabLayout, "field 'carTypeTabLayout'");
    target.carTypeTabLayout = finder.castView(view, R.id.carTypeTabLayout, "field 'carTypeTabLayout'");
    view = finder.findRequiredView(source, R.id.txtTripPrice, "field 'txtTripPrice'");
    target.txtTripPrice = finder.castView(view, R.id.txtTripPrice, "field 'txtTripPrice'");
    view = finder.findRequiredView(source, R.id.btnReserveTaxi, "field 'btnReserveTaxi'");
    target.btnReserveTaxi = finder.castView(view, R.id.btnReserveTaxi, "field 'btnReserveTaxi'");
    view = finder.findRequiredView(source, R.id.liner1, "field 'liner1'");
    target.liner1 = finder.castView(view, R.id.liner1, "field 'liner1'");
    view = finder.findRequiredView(source, R.id.btn_favorites, "field 'btn_favorites'");
    target.btn_favorites = finder.castView(view, R.id.btn_favorites, "field 'btn_favorites'");
    view = finder.findRequiredView(source, R.id.btn_go_to_my_location, "field 'btn_go_to_my_location'");
    target.btn_go_to_my_location = finder.castView(view, R.id.btn_go_to_my_location, "field 'btn_go_to_my_location'");
    view = finder.findRequiredView(source, R.id.btnRequestTaxi, "field 'btnRequestTaxi'");
    target.btnRequestTaxi = finder.castView(view, R.id.btnRequestTaxi, "field 'btnRequestTaxi'");
    view = finder.findRequiredView(source, R.id.rate_driver, "field 'rate_driver'");
    target.rate_driver = finder.castView(view, R.id.rate_driver, "field 'rate_driver'");
    view = finder.findRequiredView(source, R.id.parent_of_resualt_rate, "field 'parent_of_resualt_rate'");
    target.parent_of_resualt_rate = finder.castView(view, R.id.parent_of_resualt_rate, "field 'parent_of_resualt_rate'");
    view = finder.findRequiredView(source, R.id.ajancyLogo, "field 'ajancyLogo'");
    target.ajancyLogo = finder.castView(view, R.id.ajancyLogo, "field 'ajancyLogo'");
    // The id lytOrigin binds to the field orginLinearLayout, so a search for either name alone
    // misses the other.
    view = finder.findRequiredView(source, R.id.lytOrigin, "field 'orginLinearLayout'");
    target.orginLinearLayout = finder.castView(view, R.id.lytOrigin, "field 'orginLinearLayout'");
    // driverInfoView is the single target of the driver step's tour, so it must exist in the
    // layout even though it is hidden at first.
    view = finder.findRequiredView(source, R.id.driverInfoView, "field 'driverInfoView'");
    target.driverInfoView = finder.castView(view, R.id.driverInfoView, "field 'driverInfoView'");
    view = finder.findRequiredView(source, R.id.img_plate_number, "field 'img_plate_number'");
    target.img_plate_number = finder.castView(view, R.id.img_plate_number, "field 'img_plate_number'");
    view = finder.findRequiredView(source, R.id.txt_driver_car_type, "field 'txt_driver_car_type'");
    target.txt_driver_car_type = finder.castView(view, R.id.txt_driver_car_type, "field 'txt_driver_car_type'");
    view = finder.findRequiredView(source, R.id.txt_trip_cost, "field 'txt_trip_cost'");
    target.txt_trip_cost = finder.castView(view, R.id.txt_trip_cost, "field 'txt_trip_cost'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.txt_origin_address, "field 'txt_origin_address'");
    target.txt_origin_address = finder.castView(view, R.id.txt_origin_address, "field 'txt_origin_address'");
    view = finder.findRequiredView(source, R.id.carCaptionTxt, "field 'carCaptionTxt'");
    target.carCaptionTxt = finder.castView(view, R.id.carCaptionTxt, "field 'carCaptionTxt'");
    view = finder.findRequiredView(source, R.id.parent_of_set_type_trip, "field 'parent_of_set_type_trip'");
    target.parent_of_set_type_trip = finder.castView(view, R.id.parent_of_set_type_trip, "field 'parent_of_set_type_trip'");
    view = finder.findRequiredView(source, R.id.originDestinationLinearLayout, "field 'originDestinationLinearLayout'");
    target.originDestinationLinearLayout = finder.castView(view, R.id.originDestinationLinearLayout, "field 'originDestinationLinearLayout'");
    view = finder.findRequiredView(source, R.id.btnAddDestination, "field 'btnAddDestination'");
    target.btnAddDestination = finder.castView(view, R.id.btnAddDestination, "field 'btnAddDestination'");
    // The five whole-layout ids from here to the toolbar title are looked up with findRequiredView
    // too. The app_helper layout must therefore contain all of them, or bind fails for the
    // activity.
    view = finder.findRequiredView(source, R.id.parent_of_trip_option_in_trip_dashboard, "field 'parent_of_trip_option_in_trip_dashboard'");
    target.parent_of_trip_option_in_trip_dashboard = finder.castView(view, R.id.parent_of_trip_option_in_trip_dashboard, "field 'parent_of_trip_option_in_trip_dashboard'");
    view = finder.findRequiredView(source, R.id.ajancy_fragment_new_trip_layout, "field 'ajancy_fragment_new_trip_layout'");
    target.ajancy_fragment_new_trip_layout = finder.castView(view, R.id.ajancy_fragment_new_trip_layout, "field 'ajancy_fragment_new_trip_layout'");
    view = finder.findRequiredView(source, R.id.ajancy_toolbar_layout, "field 'ajancy_toolbar_layout'");
    target.ajancy_toolbar_layout = finder.castView(view, R.id.ajancy_toolbar_layout, "field 'ajancy_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.activity_notification_layout, "field 'activity_notification_layout'");
    target.activity_notification_layout = finder.castView(view, R.id.activity_notification_layout, "field 'activity_notification_layout'");
    view = finder.findRequiredView(source, R.id.rate_help_layout, "field 'rate_help_layout'");
    target.rate_help_layout = finder.castView(view, R.id.rate_help_layout, "field 'rate_help_layout'");
    view = finder.findRequiredView(source, R.id.fragment_08_in_trip_dashboard_layout, "field 'fragment_08_in_trip_dashboard_layout'");
    target.fragment_08_in_trip_dashboard_layout = finder.castView(view, R.id.fragment_08_in_trip_dashboard_layout, "field 'fragment_08_in_trip_dashboard_layout'");
    // This is the last lookup. A missing id anywhere above stops binding at that point, before
    // this field is set.
    view = finder.findRequiredView(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = finder.castView(view, R.id.txtToolbarTitle, "field 'txtToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.viewsRelative = null;
    target.searchBtn = null;
    target.imgCredit = null;
    target.btnSelectOriginDestination = null;
    target.carTypeTabLayout = null;
    target.txtTripPrice = null;
    target.btnReserveTaxi = null;
    target.liner1 = null;
    target.btn_favorites = null;
    target.btn_go_to_my_location = null;
    target.btnRequestTaxi = null;
    target.rate_driver = null;
    target.parent_of_resualt_rate = null;
    target.ajancyLogo = null;
    target.orginLinearLayout = null;
    target.driverInfoView = null;
    target.img_plate_number = null;
    target.txt_driver_car_type = null;
    target.txt_trip_cost = null;
    target.imgBack = null;
    target.txt_origin_address = null;
    target.carCaptionTxt = null;
    target.parent_of_set_type_trip = null;
    target.originDestinationLinearLayout = null;
    target.btnAddDestination = null;
    target.parent_of_trip_option_in_trip_dashboard = null;
    target.ajancy_fragment_new_trip_layout = null;
    target.ajancy_toolbar_layout = null;
    target.activity_notification_layout = null;
    target.rate_help_layout = null;
    target.fragment_08_in_trip_dashboard_layout = null;
    target.txtToolbarTitle = null;
  }
}
