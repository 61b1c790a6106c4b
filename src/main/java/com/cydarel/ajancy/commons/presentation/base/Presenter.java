/*
 * Contract for presenters: a lifecycle setter, view attach and detach, and start and stop
 * callbacks.
 */
package com.cydarel.ajancy.commons.presentation.base;

import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;

public interface Presenter<V> {
    void setLifecycle(Lifecycle lifecycle);
    void attachView(V view);
    void detachView();
    void onStart();
    void onStop();
}
