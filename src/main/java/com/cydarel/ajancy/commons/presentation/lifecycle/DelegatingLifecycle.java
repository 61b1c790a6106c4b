/*
 * Forwards start, stop and destroy to a replaceable delegate. While no delegate is set, each call
 * does nothing, and setDelegate(null) returns it to that state.
 */
package com.cydarel.ajancy.commons.presentation.lifecycle;

public class DelegatingLifecycle<N extends Lifecycle> implements Lifecycle {

    protected N delegate;

    public void setDelegate(N delegate) {
        this.delegate = delegate;
    }

    @Override
    public void start() {
        if(delegate != null) {
            delegate.start();
        }
    }

    @Override
    public void stop() {
        if(delegate != null) {
            delegate.stop();
        }
    }

    @Override
    public void destroy() {
        if(delegate != null) {
            delegate.destroy();
        }
    }
}
