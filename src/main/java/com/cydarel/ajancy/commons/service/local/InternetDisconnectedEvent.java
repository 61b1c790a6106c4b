/*
 * Empty marker event, posted when no connected or connecting active network is found.
 */
package com.cydarel.ajancy.commons.service.local;

public class InternetDisconnectedEvent {
}
