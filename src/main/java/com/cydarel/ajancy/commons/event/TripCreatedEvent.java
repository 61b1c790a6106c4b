/*
 * Trip event subtype with no extra fields, told apart by type.
 */
package com.cydarel.ajancy.commons.event;

public class TripCreatedEvent extends TripEvent {

}
