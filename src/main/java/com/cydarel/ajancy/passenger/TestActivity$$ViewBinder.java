/*
 * Links TestActivity's initView field to the R.id.mainView layout on bind and clears it on unbind.
 */
package com.cydarel.ajancy.passenger;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class TestActivity$$ViewBinder<T extends com.cydarel.ajancy.passenger.TestActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming initView when the layout has no mainView.
        view = finder.findRequiredView(source, R.id.mainView, "field 'initView'");
        target.initView = finder.castView(view, R.id.mainView, "field 'initView'");
    }

    @Override public void unbind(T target) {
        target.initView = null;
    }
}
