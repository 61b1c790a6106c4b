/*
 * Base trip event; trip starts null and is assigned after construction, and under EventBus's
 * default inheritance its subscribers also get subclass events.
 */
package com.cydarel.ajancy.commons.event;

import com.cydarel.ajancy.commons.data.model.Trip;

public class TripEvent extends Event {
    public Trip trip;
}
