/*
 * Trip event subtype carrying just the inherited trip field.
 */
package com.cydarel.ajancy.commons.event;

public class TripUpdatedEvent extends TripEvent {

}
