/*
 * Connects FaveDeleteConfirmDialog's two text fields and two buttons to views looked up by id in
 * the given source. Every lookup is required, so bind fails when the layout lacks one of the ids.
 * unbind clears only the field references and leaves the click listeners on the views.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class FaveDeleteConfirmDialog$$ViewBinder<T extends FaveDeleteConfirmDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.areUsure, "field 'areUsure'");
    target.areUsure = finder.castView(view, R.id.areUsure, "field 'areUsure'");
    // The cancel view is looked up only to attach its click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.cakcel, "method 'closeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.okremove, "method 'deleteFaveClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteFaveClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.areUsure = null;
  }
}
