/*
 * Base activity that gives its presenter a NavigatorImpl, built on this activity, through
 * setLifecycle. The navigator is created in onCreate, and both bindPresenter and onStart pass it
 * on, so the presenter receives it whichever of the two runs with both in place.
 */
package com.cydarel.ajancy.passenger.presentation.view.base;

import android.os.Bundle;

import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.passenger.presentation.navigation.Navigator;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorImpl;

public abstract class BaseActivity<P extends Presenter<V>, V> extends
        com.cydarel.ajancy.commons.presentation.view.BaseActivity<P, V> {

    protected P presenter;

    protected Navigator listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = new NavigatorImpl(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.setLifecycle(listener);
        }
    }

    @Override
    protected void bindPresenter(P presenter) {
        this.presenter = presenter;
        // If bindPresenter runs before onCreate has made the navigator, onStart hands it over
        // instead.
        if (listener != null) {
            presenter.setLifecycle(listener);
        }
    }
}
