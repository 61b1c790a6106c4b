/*
 * Wires HomeActivity's annotated view fields and click handlers to its inflated layout. bind looks
 * up each view by resource id, casts it to the field's type and stores it on the target, and gives
 * the floating marker and the retry label debounced click listeners that call floatingMarkerClick
 * and retryInitClick. unbind clears the same seventeen fields, so the activity stops holding those
 * views. ButterKnife.bind(this) in HomeActivity.onCreate runs bind against the activity's own
 * hierarchy, so the layout must be in place by then.
 */
package com.cydarel.ajancy.passenger.presentation.view.home;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.custom.DriverArrivedView;
import com.cydarel.ajancy.passenger.presentation.view.custom.InTripDashboardView;
import com.cydarel.ajancy.passenger.presentation.view.custom.NewTripDashboardView;
import com.cydarel.ajancy.passenger.presentation.view.custom.TripDashboardView;

/**
 * The generic bound lets this binder fill the fields of HomeActivity or of any subclass, because
 * every field is reached through T.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, here the activity. findRequiredView fails with the
   * given description when an id is missing from the layout, and castView fails when the view has
   * a different type. A renamed id or a changed widget class therefore fails at bind time, not on
   * first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.originDestinationLinearLayout, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.originDestinationLinearLayout, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.addressViewScroll, "field 'originDestinationScrollView'");
    target.originDestinationScrollView = finder.castView(view, R.id.addressViewScroll, "field 'originDestinationScrollView'");
    view = finder.findRequiredView(source, R.id.topPanelLinear, "field 'topPanelLinear'");
    target.topPanelLinear = finder.castView(view, R.id.topPanelLinear, "field 'topPanelLinear'");
    // The description names both the field and the click method because one view feeds both. The
    // listener goes on the same view that was just stored in floatingMarker.
    view = finder.findRequiredView(source, R.id.floating_marker, "field 'floatingMarker' and method 'floatingMarkerClick'");
    target.floatingMarker = finder.castView(view, R.id.floating_marker, "field 'floatingMarker'");
    // The debouncing listener collapses rapid repeated taps, so a double tap does not confirm the
    // location twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.floatingMarkerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.markerView, "field 'floatingMarkerCircle'");
    target.floatingMarkerCircle = finder.castView(view, R.id.markerView, "field 'floatingMarkerCircle'");
    view = finder.findRequiredView(source, R.id.new_trip_dashboard, "field 'newTripDashboardView'");
    target.newTripDashboardView = finder.castView(view, R.id.new_trip_dashboard, "field 'newTripDashboardView'");
    view = finder.findRequiredView(source, R.id.init_view, "field 'initView'");
    target.initView = finder.castView(view, R.id.init_view, "field 'initView'");
    view = finder.findRequiredView(source, R.id.trip_dashboard, "field 'tripDashboardView'");
    target.tripDashboardView = finder.castView(view, R.id.trip_dashboard, "field 'tripDashboardView'");
    view = finder.findRequiredView(source, R.id.taxiArrivedView, "field 'driverArrivedView'");
    target.driverArrivedView = finder.castView(view, R.id.taxiArrivedView, "field 'driverArrivedView'");
    view = finder.findRequiredView(source, R.id.in_trip_dashboard_view, "field 'inTripDashboardView'");
    target.inTripDashboardView = finder.castView(view, R.id.in_trip_dashboard_view, "field 'inTripDashboardView'");
    view = finder.findRequiredView(source, R.id.lst_main_drawer, "field 'lstMainDrawer'");
    target.lstMainDrawer = finder.castView(view, R.id.lst_main_drawer, "field 'lstMainDrawer'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.mainContent, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.mainContent, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.marker_layout, "field 'markerLayout'");
    target.markerLayout = finder.castView(view, R.id.marker_layout, "field 'markerLayout'");
    view = finder.findRequiredView(source, R.id.marker_progress_bar, "field 'markerProgressBar'");
    target.markerProgressBar = finder.castView(view, R.id.marker_progress_bar, "field 'markerProgressBar'");
    view = finder.findRequiredView(source, R.id.lytFooter, "field 'footerRelativeLayout'");
    target.footerRelativeLayout = finder.castView(view, R.id.lytFooter, "field 'footerRelativeLayout'");
    // This is the same field-plus-handler pattern as the floating marker. The label stays
    // reachable as txtRetryInit and forwards taps to retryInitClick, which hides the label again.
    view = finder.findRequiredView(source, R.id.txtRetryInit, "field 'txtRetryInit' and method 'retryInitClick'");
    target.txtRetryInit = finder.castView(view, R.id.txtRetryInit, "field 'txtRetryInit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.retryInitClick();
      }
    });
  }

  /**
   * Only the fields are cleared. The two click listeners stay on their views and still reach the
   * target through their anonymous classes until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.addressLayout = null;
    target.originDestinationScrollView = null;
    target.topPanelLinear = null;
    target.floatingMarker = null;
    target.floatingMarkerCircle = null;
    target.newTripDashboardView = null;
    target.initView = null;
    target.tripDashboardView = null;
    target.driverArrivedView = null;
    target.inTripDashboardView = null;
    target.lstMainDrawer = null;
    target.drawer = null;
    target.mainContent = null;
    target.markerLayout = null;
    target.markerProgressBar = null;
    target.footerRelativeLayout = null;
    target.txtRetryInit = null;
  }
}
