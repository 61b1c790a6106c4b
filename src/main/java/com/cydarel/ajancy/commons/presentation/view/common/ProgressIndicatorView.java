/*
 * Interface with just two calls for showing and hiding a progress indicator.
 */
package com.cydarel.ajancy.commons.presentation.view.common;

/**
 * Minimal contract for views that can toggle a progress indicator.
 */
public interface ProgressIndicatorView {

    void showProgress();

    void hideProgress();
}
