/*
 * Wires a SearchForDriversDialog to its view. bind fetches the required cancel button and search
 * text by id, stores them in the dialog's fields and routes debounced cancel taps to
 * onCancelClicked. unbind nulls both fields so the dialog stops holding the views.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

// Generated code from Butter Knife. Do not modify!
public class SearchForDriversDialog$$ViewBinder<T extends SearchForDriversDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClicked'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // This listener is attached before the text lookup, so the cancel handler is already in place
    // if that later lookup fails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_search_driver, "field 'txtSearchDriver'");
    target.txtSearchDriver = finder.castView(view, R.id.txt_search_driver, "field 'txtSearchDriver'");
  }

  @Override public void unbind(T target) {
    target.btnCancel = null;
    target.txtSearchDriver = null;
  }
}
