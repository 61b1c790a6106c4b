/*
 * Shared base for passenger presenters that keeps the attached view, routes lifecycle and
 * navigation through a NavigatorPresenter, and uses a DelegatingProgressView for view events.
 * detachView clears the view, then the progress delegate, then destroys the navigator.
 */
package com.cydarel.ajancy.passenger.presentation.presenter.base;

import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;
import com.cydarel.ajancy.commons.presentation.view.common.DelegatingProgressView;
import com.cydarel.ajancy.passenger.presentation.navigation.Navigator;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorPresenter;

/**
 * Base presenter class.
 */
public class BasePresenter<V extends BaseView> extends com.cydarel.ajancy.commons.presentation.base.BasePresenter<V>
{
    protected V view;

    protected NavigatorPresenter subscriptions = new NavigatorPresenter();

    public BasePresenter()
    {
        this.viewEvents = new DelegatingProgressView();
    }

    @Override
    protected Lifecycle getLifecycle()
    {
        return subscriptions;
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void attachView(V view)
    {
        this.view = view;
    }

    @Override
    public void detachView()
    {
        view = null;
        viewEvents.clearDelegate();
        subscriptions.destroy();
    }

    @Override
    public void onStop()
    {
    }

    @Override
    public void setLifecycle(Lifecycle lifecycle)
    {
        // The lifecycle passed in must be a Navigator, or the cast throws ClassCastException. It
        // becomes the delegate of the subscriptions object that getLifecycle returns.
        this.subscriptions.setDelegate((Navigator) lifecycle);
    }
}
