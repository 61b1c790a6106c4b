/*
 * Wires DateTimePickerDialog to its layout: bind looks up five views by id, casts each to its
 * field's type and stores it on the target, and routes the accept button's click to
 * dateTimePicked. unbind clears the same five fields. bind needs the dialog's view to exist
 * already, because every lookup is required.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.commons.datePicker.AccessibleDateAnimator;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class DateTimePickerDialog$$ViewBinder<T extends DateTimePickerDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timePicker, "field 'timePicker'");
    target.timePicker = finder.castView(view, R.id.timePicker, "field 'timePicker'");
    view = finder.findRequiredView(source, R.id.animator, "field 'mAnimator'");
    target.mAnimator = finder.castView(view, R.id.animator, "field 'mAnimator'");
    view = finder.findRequiredView(source, R.id.btn_accept_date_time, "field 'btnAccept' and method 'dateTimePicked'");
    target.btnAccept = finder.castView(view, R.id.btn_accept_date_time, "field 'btnAccept'");
    // The debouncing listener drops further clicks until the main thread has run again, so a
    // double tap calls dateTimePicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dateTimePicked();
      }
    });
    view = finder.findRequiredView(source, R.id.datePickerFrameLayout, "field 'datePickerFrameLayout'");
    target.datePickerFrameLayout = finder.castView(view, R.id.datePickerFrameLayout, "field 'datePickerFrameLayout'");
    view = finder.findRequiredView(source, R.id.timePickerFrameLayout, "field 'timePickerFrameLayout'");
    target.timePickerFrameLayout = finder.castView(view, R.id.timePickerFrameLayout, "field 'timePickerFrameLayout'");
  }

  /**
   * Only the field references are dropped; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.timePicker = null;
    target.mAnimator = null;
    target.btnAccept = null;
    target.datePickerFrameLayout = null;
    target.timePickerFrameLayout = null;
  }
}
