/*
 * Binds FavoriteDialog's name and address inputs and its title text to views looked up by id. It
 * also routes clicks on the OK button through a debouncing listener to saveClick. Every lookup is
 * required, so bind fails if the layout lacks any of the four ids, and unbind nulls only the three
 * fields.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class FavoriteDialog$$ViewBinder<T extends FavoriteDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_place_name, "field 'inputTitle'");
    target.inputTitle = finder.castView(view, R.id.input_place_name, "field 'inputTitle'");
    view = finder.findRequiredView(source, R.id.input_place_address, "field 'inputAddress'");
    target.inputAddress = finder.castView(view, R.id.input_place_address, "field 'inputAddress'");
    view = finder.findRequiredView(source, R.id.dialogTitle, "field 'titleTxtView'");
    target.titleTxtView = finder.castView(view, R.id.dialogTitle, "field 'titleTxtView'");
    // The OK button is not stored in a field; only its click is wired.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'saveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.inputTitle = null;
    target.inputAddress = null;
    target.titleTxtView = null;
  }
}
