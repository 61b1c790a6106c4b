/*
 * Display states every screen exposes: error message, content and loading indicator.
 */
package com.cydarel.ajancy.commons.presentation.view.common;

public interface BaseView {

    void showError(String string);

    void showContent();

    void showLoading();

    void hideLoading();
}
