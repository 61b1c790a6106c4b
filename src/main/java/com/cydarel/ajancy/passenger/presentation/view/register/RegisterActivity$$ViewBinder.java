/*
 * Wires RegisterActivity's eight view fields to their layout views and the register button's click
 * to onRegisterClick, then clears those fields on unbind. bind looks up every id with
 * findRequiredView, so a layout that lacks any of them fails while binding instead of leaving a
 * null field. castView converts each found view to the field's declared type. unbind nulls exactly
 * the fields bind assigned, so the activity keeps no view references afterwards.
 */
package com.cydarel.ajancy.passenger.presentation.view.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class RegisterActivity$$ViewBinder<T extends com.cydarel.ajancy.passenger.presentation.view.register.RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.input_first_name, "field 'inputFirstName'");
        target.inputFirstName = finder.castView(view, R.id.input_first_name, "field 'inputFirstName'");
        view = finder.findRequiredView(source, R.id.input_last_name, "field 'inputLastName'");
        target.inputLastName = finder.castView(view, R.id.input_last_name, "field 'inputLastName'");
        view = finder.findRequiredView(source, R.id.input_password, "field 'inputPassword'");
        target.inputPassword = finder.castView(view, R.id.input_password, "field 'inputPassword'");
        view = finder.findRequiredView(source, R.id.input_email, "field 'inputEmail'");
        target.inputEmail = finder.castView(view, R.id.input_email, "field 'inputEmail'");
        view = finder.findRequiredView(source, R.id.input_promo, "field 'inputPromo'");
        target.inputPromo = finder.castView(view, R.id.input_promo, "field 'inputPromo'");
        // One lookup serves both the field and the click handler, and the description names both
        // so a failure message covers both uses.
        view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onRegisterClick'");
        target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        // ButterKnife's debouncing listener suppresses a rapid repeat click before forwarding to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onRegisterClick();
            }
        });
        view = finder.findRequiredView(source, R.id.txt_promo, "field 'txtPromo'");
        target.txtPromo = finder.castView(view, R.id.txt_promo, "field 'txtPromo'");
        // The field name txtRules does not match its id rulesTextView; the description string uses
        // the field name.
        view = finder.findRequiredView(source, R.id.rulesTextView, "field 'txtRules'");
        target.txtRules = finder.castView(view, R.id.rulesTextView, "field 'txtRules'");
    }

    @Override public void unbind(T target) {
        target.inputFirstName = null;
        target.inputLastName = null;
        target.inputPassword = null;
        target.inputEmail = null;
        target.inputPromo = null;
        target.btnRegister = null;
        target.txtPromo = null;
        target.txtRules = null;
    }
}
