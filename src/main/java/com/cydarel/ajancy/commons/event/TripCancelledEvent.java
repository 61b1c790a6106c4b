/*
 * Trip event subtype with no extra fields; its type alone sets it apart.
 */
package com.cydarel.ajancy.commons.event;

public class TripCancelledEvent extends TripEvent {
}
