package com.cydarel.ajancy.commons.presentation.view.common;

/**
 * Minimal contract for views that can toggle a progress indicator.
 */
public interface ProgressView2 {

    void showProgress();

    void hideProgress();
}
