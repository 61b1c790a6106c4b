/*
 * Connects the add-credit dialog's fourteen view fields to views found by id and wires its close
 * and add-credit buttons to the dialog's click handlers. bind runs each lookup in turn, so an id
 * absent from the layout stops binding with that field's description. unbind nulls all fourteen
 * fields.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.commons.widget.CurrencyEditText;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class AddCreditDialog$$ViewBinder<T extends com.cydarel.ajancy.passenger.presentation.view.custom.AddCreditDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view the dialog passes to ButterKnife.bind in onViewCreated, so every lookup
   * searches that view's hierarchy.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_trip_cost, "field 'txtTripCost'");
    target.txtTripCost = finder.castView(view, R.id.txt_trip_cost, "field 'txtTripCost'");
    view = finder.findRequiredView(source, R.id.txt_label_credit, "field 'txtLabelCredit'");
    target.txtLabelCredit = finder.castView(view, R.id.txt_label_credit, "field 'txtLabelCredit'");
    view = finder.findRequiredView(source, R.id.txt_credit_balance, "field 'txtCreditBalance'");
    target.txtCreditBalance = finder.castView(view, R.id.txt_credit_balance, "field 'txtCreditBalance'");
    view = finder.findRequiredView(source, R.id.txt_credit_currency, "field 'txtCreditCurrency'");
    target.txtCreditCurrency = finder.castView(view, R.id.txt_credit_currency, "field 'txtCreditCurrency'");
    view = finder.findRequiredView(source, R.id.txt_label_amount, "field 'txtLabelAmount'");
    target.txtLabelAmount = finder.castView(view, R.id.txt_label_amount, "field 'txtLabelAmount'");
    // et_amount must be a CurrencyEditText, or castView fails with the field description.
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.txt_currency, "field 'txtCurrency'");
    target.txtCurrency = finder.castView(view, R.id.txt_currency, "field 'txtCurrency'");
    view = finder.findRequiredView(source, R.id.txt_trip_price_currency, "field 'txt_trip_price_currency'");
    target.txt_trip_price_currency = finder.castView(view, R.id.txt_trip_price_currency, "field 'txt_trip_price_currency'");
    view = finder.findRequiredView(source, R.id.txt_label_trip_price, "field 'txt_label_trip_price'");
    target.txt_label_trip_price = finder.castView(view, R.id.txt_label_trip_price, "field 'txt_label_trip_price'");
    // The lookup description names both the field and the click method because this view serves
    // both; castView reports only the field.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'closeClicked'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    // DebouncingOnClickListener drops a tap repeated before the main thread re-enables it, so a
    // quick double tap runs closeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.closeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_credit, "field 'btnAddCredit' and method 'addCreditClicked'");
    target.btnAddCredit = finder.castView(view, R.id.btn_add_credit, "field 'btnAddCredit'");
    // Debounced the same way, which keeps a quick double tap from calling addCreditClicked, and so
    // onAddCredit, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addCreditClicked();
      }
    });
    // lytTripPrice is the row that setTripPrice shows or hides, and mainView is what getMainView
    // returns.
    view = finder.findRequiredView(source, R.id.lytTripPrice, "field 'lytTripPrice'");
    target.lytTripPrice = finder.castView(view, R.id.lytTripPrice, "field 'lytTripPrice'");
    view = finder.findRequiredView(source, R.id.mainView, "field 'mainView'");
    target.mainView = finder.castView(view, R.id.mainView, "field 'mainView'");
  }

  /**
   * Only the field references are cleared; the click listeners set on the buttons stay attached to
   * those views.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtTripCost = null;
    target.txtLabelCredit = null;
    target.txtCreditBalance = null;
    target.txtCreditCurrency = null;
    target.txtLabelAmount = null;
    target.etAmount = null;
    target.txtCurrency = null;
    target.txt_trip_price_currency = null;
    target.txt_label_trip_price = null;
    target.btnClose = null;
    target.btnAddCredit = null;
    target.lytTripPrice = null;
    target.mainView = null;
  }
}
