/*
 * Connects a ReviewDriverView to its layout. bind looks up each required child by resource id,
 * casts it to the type of the matching field and stores it, then attaches a click handler to the
 * submit button. unbind clears every field that bind set. The description passed with each lookup
 * names the field, so a missing or wrongly typed view fails with a message that points at it.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

// Generated code from Butter Knife. Do not modify!
public class ReviewDriverView$$ViewBinder<T extends ReviewDriverView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup. findRequiredView fails rather than returning null
    // when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.rate_driver, "field 'rateDriver'");
    target.rateDriver = finder.castView(view, R.id.rate_driver, "field 'rateDriver'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_notice, "field 'txtNotice'");
    target.txtNotice = finder.castView(view, R.id.txt_notice, "field 'txtNotice'");
    view = finder.findRequiredView(source, R.id.txt_1, "field 'txt1'");
    target.txt1 = finder.castView(view, R.id.txt_1, "field 'txt1'");
    view = finder.findRequiredView(source, R.id.txt_2, "field 'txt2'");
    target.txt2 = finder.castView(view, R.id.txt_2, "field 'txt2'");
    view = finder.findRequiredView(source, R.id.txt_3, "field 'txt3'");
    target.txt3 = finder.castView(view, R.id.txt_3, "field 'txt3'");
    view = finder.findRequiredView(source, R.id.txt_4, "field 'txt4'");
    target.txt4 = finder.castView(view, R.id.txt_4, "field 'txt4'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener collapses rapid repeated taps, so one burst does not call
    // onSubmitClicked several times. It is set on the same view just stored in btnSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSubmitClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rateDriver = null;
    target.txtTitle = null;
    target.txtNotice = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.btnSubmit = null;
  }
}
