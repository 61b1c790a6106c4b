/*
 * Attaches an AccountActivity to its layout. bind stores the frame layout and two buttons in the
 * activity's fields. It gives the set-password button a debounced listener calling
 * onSetPassClicked and the change-mobile button one calling onChangeMobileClicked. unbind nulls
 * the three fields but leaves the listeners on the views.
 */
package com.cydarel.ajancy.passenger.presentation.view.account;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    // One lookup serves both the button field and its click listener, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.btn_set_pass, "field 'btnSetPass' and method 'onSetPassClicked'");
    target.btnSetPass = finder.castView(view, R.id.btn_set_pass, "field 'btnSetPass'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the first one has been
    // handled on the main thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSetPassClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_change_mobile, "field 'btnChangeMobile' and method 'onChangeMobileClicked'");
    target.btnChangeMobile = finder.castView(view, R.id.btn_change_mobile, "field 'btnChangeMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeMobileClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mainLayout = null;
    target.btnSetPass = null;
    target.btnChangeMobile = null;
  }
}
