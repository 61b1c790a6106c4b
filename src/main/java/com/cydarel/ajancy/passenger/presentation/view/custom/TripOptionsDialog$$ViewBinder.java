/*
 * Connects TripOptionsDialog to its inflated layout. bind finds each required view by id in
 * source, casts it into the matching dialog field, and attaches click listeners that forward to
 * the dialog's handler methods; unbind clears the field references again. bind has to run after
 * the layout exists and before any handler can fire, because the handlers read the fields that
 * bind fills.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;

import butterknife.ButterKnife;

import com.cydarel.ajancy.passenger.R;

public class TripOptionsDialog$$ViewBinder<T extends com.cydarel.ajancy.passenger.presentation.view.custom.TripOptionsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted description when the id is absent, so
    // every id listed here must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.txtDiscountDesc, "field 'txtDiscountDesc'");
    target.txtDiscountDesc = finder.castView(view, R.id.txtDiscountDesc, "field 'txtDiscountDesc'");
    view = finder.findRequiredView(source, R.id.tripOptionTitle, "field 'tripOptionTitle'");
    target.tripOptionTitle = finder.castView(view, R.id.tripOptionTitle, "field 'tripOptionTitle'");
    view = finder.findRequiredView(source, R.id.edtDiscountCode, "field 'edtDiscountCode'");
    target.edtDiscountCode = finder.castView(view, R.id.edtDiscountCode, "field 'edtDiscountCode'");
    // The checkbox is both stored as a field and wired to a click handler, so its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.chkBoxRoundTrip, "field 'chkBoxRoundTrip' and method 'change_color_RaftBargasht'");
    target.chkBoxRoundTrip = finder.castView(view, R.id.chkBoxRoundTrip, "field 'chkBoxRoundTrip'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.change_color_RaftBargasht();
        }
      });
    view = finder.findRequiredView(source, R.id.stringpicker_container, "field 'stringpicker_container'");
    target.stringpicker_container = finder.castView(view, R.id.stringpicker_container, "field 'stringpicker_container'");
    view = finder.findRequiredView(source, R.id.waitTimePicker, "field 'waitTimePicker'");
    target.waitTimePicker = finder.castView(view, R.id.waitTimePicker, "field 'waitTimePicker'");
    view = finder.findRequiredView(source, R.id.closeImgBtn, "field 'closeImgBtn' and method 'closeImgBtnClick'");
    target.closeImgBtn = finder.castView(view, R.id.closeImgBtn, "field 'closeImgBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeImgBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.RaftBargasht, "field 'RaftBargasht'");
    target.RaftBargasht = finder.castView(view, R.id.RaftBargasht, "field 'RaftBargasht'");
    view = finder.findRequiredView(source, R.id.Tavaghof, "field 'Tavaghof'");
    target.Tavaghof = finder.castView(view, R.id.Tavaghof, "field 'Tavaghof'");
    view = finder.findRequiredView(source, R.id.middle_in_Tavaghof, "field 'middle_in_Tavaghof'");
    // These two fields are typed as plain View, so the found view is stored without a cast.
    target.middle_in_Tavaghof = view;
    view = finder.findRequiredView(source, R.id.middle_in_RaftBargasht, "field 'middle_in_RaftBargasht'");
    target.middle_in_RaftBargasht = view;
    view = finder.findRequiredView(source, R.id.checkView, "field 'checkView' and method 'onCheckViewGroupClick'");
    target.checkView = finder.castView(view, R.id.checkView, "field 'checkView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCheckViewGroupClick();
        }
      });
    // backBtn and btnSendDiscount are used only for their clicks and have no field on the dialog,
    // which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.backBtn, "method 'onBackClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btnSendDiscount, "method 'onSendDiscountCodeClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSendDiscountCodeClicked();
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind are not removed from the
   * views.
   */
  @Override public void unbind(T target) {
    target.txtDiscountDesc = null;
    target.tripOptionTitle = null;
    target.edtDiscountCode = null;
    target.chkBoxRoundTrip = null;
    target.stringpicker_container = null;
    target.waitTimePicker = null;
    target.closeImgBtn = null;
    target.RaftBargasht = null;
    target.Tavaghof = null;
    target.middle_in_Tavaghof = null;
    target.middle_in_RaftBargasht = null;
    target.checkView = null;
  }
}
