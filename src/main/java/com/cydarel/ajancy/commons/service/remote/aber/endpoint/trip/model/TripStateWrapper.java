/*
 * Wraps one TripState as the body of updateState; the no-argument constructor and setter also let
 * a JSON mapper build it.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model;

import com.cydarel.ajancy.commons.data.model.TripState;

public class TripStateWrapper {

    public TripStateWrapper() {
    }

    private TripState state;

    public TripStateWrapper(TripState state) {
        this.state = state;
    }

    public TripState getState() {
        return state;
    }

    public void setState(TripState state) {
        this.state = state;
    }
}
