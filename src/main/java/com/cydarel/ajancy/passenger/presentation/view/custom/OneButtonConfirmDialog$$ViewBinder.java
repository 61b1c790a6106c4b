/*
 * Connects a OneButtonConfirmDialog to its view. bind finds the title and message text views,
 * stores them in the dialog's fields and sends OK-button clicks to onPositiveButtonClicked. unbind
 * nulls the two fields so the dialog drops its references once its view is gone.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

// Generated code from Butter Knife. Do not modify!
public class OneButtonConfirmDialog$$ViewBinder<T extends OneButtonConfirmDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
        target.txtMessage = finder.castView(view, R.id.txt_message, "field 'txtMessage'");
        // The OK button is looked up only for its click handler, so no field keeps it.
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'onPositiveButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPositiveButtonClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        target.txtTitle = null;
        target.txtMessage = null;
    }
}
