/*
 * Binds a ChangeMobileActivity to its layout. bind finds seven required views by id and keeps six
 * of them in the activity's fields: the page title, the code input, two labels, the mobile number
 * text and the save button. It then adds debounced listeners that send save clicks to
 * onSaveClicked and back clicks to onBackClicked. unbind clears those six fields; the back button
 * was never stored in a field, so nothing of it is cleared.
 */
package com.cydarel.ajancy.passenger.presentation.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class ChangeMobileActivity$$ViewBinder<T extends ChangeMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_page_title, "field 'txtPageTitle'");
    target.txtPageTitle = finder.castView(view, R.id.txt_page_title, "field 'txtPageTitle'");
    view = finder.findRequiredView(source, R.id.input_code_password, "field 'inputCodePassword'");
    target.inputCodePassword = finder.castView(view, R.id.input_code_password, "field 'inputCodePassword'");
    view = finder.findRequiredView(source, R.id.text_1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text_1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.text_2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text_2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.txt_mobile_number, "field 'txtMobileNumber'");
    target.txtMobileNumber = finder.castView(view, R.id.txt_mobile_number, "field 'txtMobileNumber'");
    // The save view is looked up once and then used for both the field assignment and the click
    // listener.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    // Back has only a method binding, so no field is assigned and the description mentions only
    // onBackClicked.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtPageTitle = null;
    target.inputCodePassword = null;
    target.text1 = null;
    target.text2 = null;
    target.txtMobileNumber = null;
    target.btnSave = null;
  }
}
