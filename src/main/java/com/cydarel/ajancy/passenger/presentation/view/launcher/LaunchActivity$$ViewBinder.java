/*
 * Binds LaunchActivity's content container, network-unreachable text and call-support button, and
 * routes clicks on that button to onManualTripClicked. The manual-connect button is looked up only
 * to attach its click handler, so it has no field. For the same reason, unbind leaves the
 * manual-connect button untouched.
 */
package com.cydarel.ajancy.passenger.presentation.view.launcher;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'mainContent'");
        target.mainContent = finder.castView(view, R.id.content, "field 'mainContent'");
        view = finder.findRequiredView(source, R.id.txt_net_unreachable, "field 'txtNetUnreachable'");
        target.txtNetUnreachable = finder.castView(view, R.id.txt_net_unreachable, "field 'txtNetUnreachable'");
        view = finder.findRequiredView(source, R.id.btn_manual_trip, "field 'btnManualTrip' and method 'onManualTripClicked'");
        target.btnManualTrip = finder.castView(view, R.id.btn_manual_trip, "field 'btnManualTrip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManualTripClicked();
            }
        });
        // The lookup is still required, so a layout without btn_manual_connect makes bind throw
        // even though no field receives the view.
        view = finder.findRequiredView(source, R.id.btn_manual_connect, "method 'onManualConnectClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManualConnectClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are cleared; both click listeners remain on their views.
        target.mainContent = null;
        target.txtNetUnreachable = null;
        target.btnManualTrip = null;
    }
}
