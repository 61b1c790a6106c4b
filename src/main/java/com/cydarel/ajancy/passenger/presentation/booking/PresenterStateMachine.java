/*
 * Routes errors to a separate CompositeErrorListener for each BookingState, so listeners added for
 * one state hear only errors reported under that state.
 */
package com.cydarel.ajancy.passenger.presentation.booking;

import com.cydarel.ajancy.commons.presentation.errors.CompositeErrorListener;
import com.cydarel.ajancy.commons.presentation.errors.ErrorListener;

import java.util.HashMap;
import java.util.Map;

public class PresenterStateMachine {
    // one composite error listener per booking state
    private Map<BookingState, CompositeErrorListener> listeners;

    public PresenterStateMachine() {
        listeners = new HashMap<>();
        // Every constant gets an entry up front, so addListener finds a composite for any non-null
        // state; a null state makes get return null and the call throws.
        for (BookingState state : BookingState.values()) {
            listeners.put(state, new CompositeErrorListener());
        }
    }


    public void addListener(BookingState state, ErrorListener errorListener) {
        listeners.get(state).addListener(errorListener);
    }

    public void reportError(BookingState state, Throwable t) {
        // A null state has no entry and is ignored here instead of throwing.
        if (listeners.containsKey(state)) {
            listeners.get(state).onError(t);
        }
    }


    public void resetAll() {
        for (CompositeErrorListener listener : listeners.values()) {
            listener.onCompleted();
        }
    }

}
