/*
 * Trip event subtype with no added data, distinguished by type.
 */
package com.cydarel.ajancy.commons.event;

public class TripFinishedEvent extends TripEvent {
}
