/*
 * Binds ContactActivity's views. The view with id txt_send_message is looked up and cast into the
 * txtSendMessage field. The phone-call and send-message buttons get debouncing click listeners
 * that call phoneCallClicked and sendMessageClicked.
 */
package com.cydarel.ajancy.passenger.presentation.view.contact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_send_message, "field 'txtSendMessage'");
    target.txtSendMessage = finder.castView(view, R.id.txt_send_message, "field 'txtSendMessage'");
    // Both buttons must exist in the layout, but neither is kept in a field, which is why unbind
    // clears only txtSendMessage.
    view = finder.findRequiredView(source, R.id.btn_phone_call, "method 'phoneCallClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneCallClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_message, "method 'sendMessageClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessageClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtSendMessage = null;
  }
}
