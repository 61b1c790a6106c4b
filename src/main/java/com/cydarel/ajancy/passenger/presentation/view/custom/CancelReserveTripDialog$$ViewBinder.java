/*
 * Wires CancelReserveTripDialog's title and message text views to its fields and its two buttons
 * to click handlers inside the given source. unbind clears only the two text fields. bind has to
 * run before the dialog reads txtTitle or txtMessage, and each lookup is required, so a layout
 * missing any of the four ids fails at bind time.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class CancelReserveTripDialog$$ViewBinder<T extends CancelReserveTripDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
        target.txtMessage = finder.castView(view, R.id.txt_message, "field 'txtMessage'");
        // Neither button is kept in a field. Each one only gets a debouncing listener that
        // forwards the tap to the matching dialog method.
        view = finder.findRequiredView(source, R.id.btn_positive, "method 'onPositiveButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPositiveButtonClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_negative, "method 'onNegativeButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNegativeButtonClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay attached to the button views, because this clears only the
        // fields.
        target.txtTitle = null;
        target.txtMessage = null;
    }
}
