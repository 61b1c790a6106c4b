/*
 * Trip event subtype with no added data, distinguished only by type.
 */
package com.cydarel.ajancy.commons.event;

public class TripStartedEvent extends TripEvent {

}
