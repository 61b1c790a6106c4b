/*
 * Marker error event; BaseApplication handles it by clearing auth storage and sync state.
 */
package com.cydarel.ajancy.commons.event;

public class UnauthorizedErrorEvent extends ErrorEvent {

}
