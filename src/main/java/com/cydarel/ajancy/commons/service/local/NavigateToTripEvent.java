package com.cydarel.ajancy.commons.service.local;

/**
 * Asks for trip navigation.
 */
public class NavigateToTripEvent {
}
