/*
 * Wires ChangePasswordActivity to its layout. bind looks up each view by id and casts it into the
 * matching target field. It also attaches click listeners that forward to onSaveClicked,
 * resendCode and back. unbind sets the fields back to null so the activity no longer refers to its
 * views.
 */
package com.cydarel.ajancy.passenger.presentation.view.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted description, when the id is not in the inflated
    // layout, so every id used here must exist in that layout.
    view = finder.findRequiredView(source, R.id.txt_page_title, "field 'txtPageTitle'");
    target.txtPageTitle = finder.castView(view, R.id.txt_page_title, "field 'txtPageTitle'");
    view = finder.findRequiredView(source, R.id.input_password, "field 'inputPassword'");
    target.inputPassword = finder.castView(view, R.id.input_password, "field 'inputPassword'");
    view = finder.findRequiredView(source, R.id.input_code_password, "field 'inputCodePassword'");
    target.inputCodePassword = finder.castView(view, R.id.input_code_password, "field 'inputCodePassword'");
    view = finder.findRequiredView(source, R.id.txt_mobile_number, "field 'txtMobileNumber'");
    target.txtMobileNumber = finder.castView(view, R.id.txt_mobile_number, "field 'txtMobileNumber'");
    view = finder.findRequiredView(source, R.id.txt_timer, "field 'txt_timer'");
    target.txt_timer = finder.castView(view, R.id.txt_timer, "field 'txt_timer'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so a quick
    // double tap on save calls onSaveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'resendCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resendCode();
      }
    });
    // The back button gets only a listener and no field stores it, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.txtPageTitle = null;
    target.inputPassword = null;
    target.inputCodePassword = null;
    target.txtMobileNumber = null;
    target.txt_timer = null;
    target.btnSave = null;
    target.btnGetCode = null;
  }
}
