/*
 * Empty marker event, posted on the default EventBus when the active network is connected or
 * connecting.
 */
package com.cydarel.ajancy.commons.service.local;

public class InternetConnectedEvent {
}
