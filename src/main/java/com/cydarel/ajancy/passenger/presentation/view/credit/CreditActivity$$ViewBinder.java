/*
 * Connects CreditActivity's balance text and credit-amount input to views found by id, and nulls
 * both fields again on unbind.
 */
package com.cydarel.ajancy.passenger.presentation.view.credit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydarel.ajancy.passenger.R;

public class CreditActivity$$ViewBinder<T extends com.cydarel.ajancy.passenger.presentation.view.credit.CreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.txt_balance, "field 'txtBalance'");
    target.txtBalance = finder.castView(view, R.id.txt_balance, "field 'txtBalance'");
    view = finder.findRequiredView(source, R.id.edit_add_credit, "field 'editAddCredit'");
    target.editAddCredit = finder.castView(view, R.id.edit_add_credit, "field 'editAddCredit'");
  }

  @Override public void unbind(T target) {
    // Only the references are cleared; the views themselves are untouched.
    target.txtBalance = null;
    target.editAddCredit = null;
  }
}
