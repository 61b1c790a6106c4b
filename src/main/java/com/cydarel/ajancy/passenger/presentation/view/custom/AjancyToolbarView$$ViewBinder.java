/*
 * Connects the toolbar's title text and five image buttons to views found by id and routes each
 * button's click to the matching handler on AjancyToolbarView. Each button is stored in a field
 * and also given a debounced click listener, so the view's own handlers decide whether a listener
 * is notified. unbind nulls the six fields.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class AjancyToolbarView$$ViewBinder<T extends com.cydarel.ajancy.passenger.presentation.view.custom.AjancyToolbarView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the toolbar itself, since its init calls ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtToolbarTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtToolbarTitle, "field 'txtTitle'");
    // The back button's click goes to onBackClicked; the search, credit and menu buttons below
    // follow the same pattern with their own handlers.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onSearchClicked'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.imgCredit, "field 'imgCredit' and method 'onCreditClicked'");
    target.imgCredit = finder.castView(view, R.id.imgCredit, "field 'imgCredit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCreditClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onDrawerMenuClicked'");
    target.imgMenu = finder.castView(view, R.id.imgMenu, "field 'imgMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDrawerMenuClicked();
      }
    });
    // The add-place button calls the no-argument setOnAddPlaceClick, which is the click handler,
    // not the overload that stores a listener.
    view = finder.findRequiredView(source, R.id.imgAddPlace, "field 'imgAddPlace' and method 'setOnAddPlaceClick'");
    target.imgAddPlace = finder.castView(view, R.id.imgAddPlace, "field 'imgAddPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnAddPlaceClick();
      }
    });
  }

  /**
   * Click listeners stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.imgBack = null;
    target.imgSearch = null;
    target.imgCredit = null;
    target.imgMenu = null;
    target.imgAddPlace = null;
  }
}
