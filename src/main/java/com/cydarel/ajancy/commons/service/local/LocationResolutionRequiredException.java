package com.cydarel.ajancy.commons.service.local;

/**
 * Indicates the google api location service needs user consent to change device's location settings.
 */
public class LocationResolutionRequiredException extends Exception {
}
