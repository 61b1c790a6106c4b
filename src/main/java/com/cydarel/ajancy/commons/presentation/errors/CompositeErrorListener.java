/*
 * Passes onError and onCompleted on to every added listener, in the order they were added. The
 * logger constructor stores the logger and starts with no listeners, so both events go nowhere
 * until addListener is called. The varargs constructor adds each given listener and leaves logger
 * null.
 */
package com.cydarel.ajancy.commons.presentation.errors;

import com.cydarel.ajancy.commons.util.AberLogger;

import java.util.ArrayList;
import java.util.List;

public class CompositeErrorListener implements ErrorListener {
    private List<ErrorListener> listeners = new ArrayList<>();
    private AberLogger logger;

    public CompositeErrorListener(AberLogger logger) {
        this.logger = logger;
    }

    public CompositeErrorListener(ErrorListener... listeners) {
        for(ErrorListener listener: listeners) {
            addListener(listener);
        }
    }

    public void addListener(ErrorListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onError(Throwable error) {
        for(ErrorListener listener: listeners) {
            listener.onError(error);
        }
    }

    @Override
    public void onCompleted() {
        for(ErrorListener listener: listeners) {
            listener.onCompleted();
        }
    }
}
