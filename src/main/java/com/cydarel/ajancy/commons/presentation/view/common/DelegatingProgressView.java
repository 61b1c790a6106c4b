/*
 * Forwards progress show and hide calls to a delegate that can be swapped. Calls made while no
 * delegate is set are dropped without error, so callers can keep one reference across setDelegate
 * and clearDelegate.
 */
package com.cydarel.ajancy.commons.presentation.view.common;

public class DelegatingProgressView implements ProgressIndicatorView {

    private ProgressIndicatorView delegate;

    public void setDelegate(ProgressIndicatorView delegate) {
        this.delegate = delegate;
    }

    public void clearDelegate() {
        this.delegate = null;
    }

    @Override
    public void hideProgress() {
        if (delegate != null) {
            delegate.hideProgress();
        }
    }

    @Override
    public void showProgress() {
        if (delegate != null) {
            delegate.showProgress();
        }
    }
}
