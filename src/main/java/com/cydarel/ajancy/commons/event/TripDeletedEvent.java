/*
 * Trip event subtype whose class alone tells subscribers what happened.
 */
package com.cydarel.ajancy.commons.event;

public class TripDeletedEvent extends TripEvent {

}
