/*
 * Base fragment that gives its presenter a new NavigatorImpl over the host activity when the
 * presenter is bound, and again each time the fragment resumes.
 */
package com.cydarel.ajancy.passenger.presentation.view.base;

import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorImpl;

public abstract class BaseFragment<P extends Presenter<V>, V> extends
        com.cydarel.ajancy.commons.presentation.view.BaseFragment<P, V> {

    protected P presenter;

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.setLifecycle(new NavigatorImpl(getActivity()));
        }
    }

    @Override
    protected void bindPresenter(P presenter) {
        this.presenter = presenter;
        // A new navigator is built on each call, wrapping whatever getActivity() returns at that
        // moment.
        presenter.setLifecycle(new NavigatorImpl(getActivity()));
    }
}
