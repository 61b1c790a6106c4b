/*
 * Connects a RateDriverView to its inflated layout. bind finds the title, notice and driver-name
 * text views, the rating bar and the submit button, and stores each in the view's fields. It
 * routes submit clicks to onSubmitClicked, and unbind nulls all five fields.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

// Generated code from Butter Knife. Do not modify!
public class RateDriverView$$ViewBinder<T extends RateDriverView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup goes through findRequiredView, which fails with the quoted description when
        // the id is absent, so the layout has to define every one of these ids.
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txt_notice, "field 'txtNotice'");
        target.txtNotice = finder.castView(view, R.id.txt_notice, "field 'txtNotice'");
        view = finder.findRequiredView(source, R.id.txt_driver_name, "field 'txtDriverName'");
        target.txtDriverName = finder.castView(view, R.id.txt_driver_name, "field 'txtDriverName'");
        view = finder.findRequiredView(source, R.id.rate_driver, "field 'rateDriver'");
        target.rateDriver = finder.castView(view, R.id.rate_driver, "field 'rateDriver'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // Clicks go through a debouncing listener, so rapid repeat taps on submit reach
        // onSubmitClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSubmitClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        target.txtTitle = null;
        target.txtNotice = null;
        target.txtDriverName = null;
        target.rateDriver = null;
        target.btnSubmit = null;
    }
}
