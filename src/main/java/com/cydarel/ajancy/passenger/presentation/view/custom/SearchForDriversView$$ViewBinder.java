/*
 * Connects a SearchForDriversView to its inflated layout. bind finds each required child by id,
 * casts it into the matching field and hooks debounced click handlers onto the retry and back
 * buttons, which call onTryAgainClick and onBackClicked. unbind sets the same six fields back to
 * null. Each lookup fails with a message naming the field if its id is missing from the source, so
 * a layout change that drops or retypes one of these views shows up at bind time.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.UnLockerView;

// Generated code from Butter Knife. Do not modify!
public class SearchForDriversView$$ViewBinder<T extends SearchForDriversView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.unlocker, "field 'unLockerView'");
    target.unLockerView = finder.castView(view, R.id.unlocker, "field 'unLockerView'");
    view = finder.findRequiredView(source, R.id.txt_search_driver, "field 'txtSearchDriver'");
    target.txtSearchDriver = finder.castView(view, R.id.txt_search_driver, "field 'txtSearchDriver'");
    view = finder.findRequiredView(source, R.id.txt_search_driver_cancel_hint, "field 'txtSearchDriverCancelHint'");
    target.txtSearchDriverCancelHint = finder.castView(view, R.id.txt_search_driver_cancel_hint, "field 'txtSearchDriverCancelHint'");
    // When an id backs both a field and a click method, the description mentions both, so a
    // failure names each use of the id.
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain' and method 'onTryAgainClick'");
    target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTryAgainClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBackClicked'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClicked();
      }
    });
    // searchCenter is bound last. The rotation animator of the view targets it and is created only
    // after bind returns.
    view = finder.findRequiredView(source, R.id.search_center, "field 'searchCenter'");
    target.searchCenter = finder.castView(view, R.id.search_center, "field 'searchCenter'");
  }

  @Override public void unbind(T target) {
    target.unLockerView = null;
    target.txtSearchDriver = null;
    target.txtSearchDriverCancelHint = null;
    target.btnTryAgain = null;
    target.btnBack = null;
    target.searchCenter = null;
  }
}
