/*
 * Marker error event with no data, posted on the event bus.
 */
package com.cydarel.ajancy.commons.event;

public class InternalServerErrorEvent extends ErrorEvent {
}
