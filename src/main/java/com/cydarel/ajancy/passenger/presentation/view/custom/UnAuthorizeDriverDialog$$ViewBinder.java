/*
 * ButterKnife binder for UnAuthorizeDriverDialog. bind finds the title text, message text and
 * confirm button in the source, stores the two text views in the dialog's fields, and routes
 * confirm clicks to onConfirmClicked. unbind clears those two fields.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class UnAuthorizeDriverDialog$$ViewBinder<T extends com.cydarel.ajancy.passenger.presentation.view.custom.UnAuthorizeDriverDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txt_message, "field 'txtMessage'");
        target.txtMessage = finder.castView(view, R.id.txt_message, "field 'txtMessage'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClicked'");
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap calls onConfirmClicked only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onConfirmClicked();
                }
            });
    }

    /**
     * Only the two fields are cleared; the button listener set in bind stays attached to the view.
     */
    @Override public void unbind(T target) {
        target.txtTitle = null;
        target.txtMessage = null;
    }
}
