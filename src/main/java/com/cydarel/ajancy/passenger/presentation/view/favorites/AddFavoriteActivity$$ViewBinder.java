/*
 * Connects AddFavoriteActivity's layout to the activity. bind looks up each required view by id
 * and stores the three image views and the address text in the activity's fields. It also attaches
 * click listeners that call zoomToCurrentLocation, toggleMapState, floatingMarkerClick and
 * confirmFave. unbind only nulls the four fields and leaves the click listeners attached to their
 * views.
 */
package com.cydarel.ajancy.passenger.presentation.view.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class AddFavoriteActivity$$ViewBinder<T extends AddFavoriteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout, putting the quoted
        // description in its message; castView reports a view of the wrong type the same way.
        view = (View) finder.findRequiredView(source, R.id.action_go_to_my_location, "field 'currentLocationNavigator' and method 'zoomToCurrentLocation'");
        target.currentLocationNavigator = (ImageView) finder.castView(view, R.id.action_go_to_my_location, "field 'currentLocationNavigator'");
        // DebouncingOnClickListener drops rapid repeat taps, so a burst of tapping reaches the
        // activity as a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zoomToCurrentLocation();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toggleMapState, "field 'toggleMapState' and method 'toggleMapState'");
        target.toggleMapState = (ImageView) finder.castView(view, R.id.toggleMapState, "field 'toggleMapState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleMapState();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.floating_marker, "field 'floatingMarker' and method 'floatingMarkerClick'");
        target.floatingMarker = (ImageView) finder.castView(view, R.id.floating_marker, "field 'floatingMarker'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.floatingMarkerClick();
            }
        });
        // The address text has a field but no click handler, so it is found and cast in one step
        // without reusing view.
        target.txtFavoriteAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_origin_address, "field 'txtFavoriteAddress'"), R.id.txt_origin_address, "field 'txtFavoriteAddress'");
        // The confirm button is only wired to a handler and no field holds it, which is why unbind
        // does not touch it.
        view = (View) finder.findRequiredView(source, R.id.confirmFavePoint, "method 'confirmFave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmFave();
            }
        });
    }

    @Override public void unbind(T target) {
        target.currentLocationNavigator = null;
        target.toggleMapState = null;
        target.floatingMarker = null;
        target.txtFavoriteAddress = null;
    }
}
