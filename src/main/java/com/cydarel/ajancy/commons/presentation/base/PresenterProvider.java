/*
 * Supplies a presenter of the bound type T to whoever asks for it.
 */
package com.cydarel.ajancy.commons.presentation.base;

public interface PresenterProvider<T extends Presenter> {
    T getPresenter();
}
