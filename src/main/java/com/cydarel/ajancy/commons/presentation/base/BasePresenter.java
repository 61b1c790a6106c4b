/*
 * Base for presenters that sends progress events to a view through a DelegatingProgressView built
 * in the constructor. attachView sets the view as delegate when it supports progress. detachView
 * clears that delegate, completes the error listener if one was built, and destroys whatever
 * lifecycle the subclass returns. Call setLogger before the first getErrorListener call, because
 * the listener takes the logger when it is created and a later setLogger does not reach it.
 */
package com.cydarel.ajancy.commons.presentation.base;

import com.cydarel.ajancy.commons.presentation.errors.CompositeErrorListener;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.presentation.view.common.DelegatingProgressView;
import com.cydarel.ajancy.commons.presentation.view.common.ProgressIndicatorView;
import com.cydarel.ajancy.commons.util.AberLogger;

public abstract class BasePresenter<V> implements Presenter<V> {
    protected AberLogger logger;
    protected rx.functions.Action0 detachAction;
    private CompositeErrorListener errorListener;
    protected DelegatingProgressView viewEvents;

    public BasePresenter() {
        viewEvents = new DelegatingProgressView();
    }

    protected CompositeErrorListener getErrorListener() {
        if(errorListener == null) {
            errorListener = new CompositeErrorListener(logger);
        }
        return errorListener;
    }

    @Override
    public void attachView(V view) {
        // Only views that implement ProgressIndicatorView get progress events; others are ignored.
        if(view instanceof ProgressIndicatorView) {
            viewEvents.setDelegate((ProgressIndicatorView) view);
        }
    }

    @Override
    public void detachView() {
        if(viewEvents != null) {
            viewEvents.clearDelegate();
        }
        if(errorListener != null) {
            errorListener.onCompleted();
        }

        // A subclass may return null here, in which case destroy is skipped.
        if(getLifecycle() != null) {
            getLifecycle().destroy();
        }
    }

    public void setLogger(AberLogger logger) {
        this.logger = logger;
    }

    protected abstract Lifecycle getLifecycle();
}
