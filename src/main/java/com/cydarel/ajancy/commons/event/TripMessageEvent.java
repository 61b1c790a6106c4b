/*
 * Trip-related text event; it extends Event directly, not TripEvent, so subscribers to TripEvent
 * do not receive it.
 */
package com.cydarel.ajancy.commons.event;

import com.cydarel.ajancy.commons.data.model.Trip;

public class TripMessageEvent extends Event {

    public final Trip trip;
    private String message;

    public TripMessageEvent(Trip trip, String message) {
        this.trip = trip;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
