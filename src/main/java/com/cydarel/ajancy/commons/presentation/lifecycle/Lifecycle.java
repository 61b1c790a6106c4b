/*
 * Start, stop and destroy callbacks; BasePresenter.detachView calls destroy.
 */
package com.cydarel.ajancy.commons.presentation.lifecycle;

public interface Lifecycle {
    void start();
    void stop();
    void destroy();

}
