/*
 * Connects TripRatingView to the views inflated into it. bind looks up each required view by id,
 * casts it into the matching field, and wires the submit and close buttons to the view's click
 * handlers; unbind clears those fields. TripRatingView calls bind right after inflating its
 * layout, so that layout must contain every id listed here.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;

import butterknife.ButterKnife;

import com.cydarel.ajancy.passenger.R;

public class TripRatingView$$ViewBinder<T extends com.cydarel.ajancy.passenger.presentation.view.custom.TripRatingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names differ from the ids (txtTitle comes from txt_title); the quoted description
    // names the field in the error that findRequiredView raises when an id is missing.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.img_driver_profile_pic, "field 'imgDriverProfilePic'");
    target.imgDriverProfilePic = finder.castView(view, R.id.img_driver_profile_pic, "field 'imgDriverProfilePic'");
    view = finder.findRequiredView(source, R.id.txt_driver_name, "field 'txtDriverName'");
    target.txtDriverName = finder.castView(view, R.id.txt_driver_name, "field 'txtDriverName'");
    view = finder.findRequiredView(source, R.id.rate_driver, "field 'rateDriver'");
    target.rateDriver = finder.castView(view, R.id.rate_driver, "field 'rateDriver'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a double tap submits once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmitClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onCloseClicked'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCloseClicked();
        }
      });
    // The issue list container and its RecyclerView are plain fields with no click handlers.
    view = finder.findRequiredView(source, R.id.issueListFrameLayout, "field 'issueListFrameLayout'");
    target.issueListFrameLayout = finder.castView(view, R.id.issueListFrameLayout, "field 'issueListFrameLayout'");
    view = finder.findRequiredView(source, R.id.ratingOptionList, "field 'ratingOptionList'");
    target.ratingOptionList = finder.castView(view, R.id.ratingOptionList, "field 'ratingOptionList'");
  }

  /**
   * Only the eight field references are cleared; the listeners on the submit and close buttons
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.imgDriverProfilePic = null;
    target.txtDriverName = null;
    target.rateDriver = null;
    target.btnSubmit = null;
    target.btnClose = null;
    target.issueListFrameLayout = null;
    target.ratingOptionList = null;
  }
}
