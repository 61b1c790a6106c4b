/*
 * Wires an AboutActivity to its layout. bind looks up three required text views by id and stores
 * them in the activity's fields. It then attaches debounced click listeners that forward the
 * call-us and rules buttons to the activity's callUs and rules methods. unbind clears only the
 * three text fields and leaves the button listeners on the views.
 */
package com.cydarel.ajancy.passenger.presentation.view.about;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.txt_about, "field 'txtAbout'");
    target.txtAbout = finder.castView(view, R.id.txt_about, "field 'txtAbout'");
    view = finder.findRequiredView(source, R.id.txt_about_title, "field 'txtAboutTitle'");
    target.txtAboutTitle = finder.castView(view, R.id.txt_about_title, "field 'txtAboutTitle'");
    view = finder.findRequiredView(source, R.id.txt_version, "field 'txtVersion'");
    target.txtVersion = finder.castView(view, R.id.txt_version, "field 'txtVersion'");
    view = finder.findRequiredView(source, R.id.btn_call_us, "method 'callUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callUs();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rules, "method 'rules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rules();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtAbout = null;
    target.txtAboutTitle = null;
    target.txtVersion = null;
  }
}
