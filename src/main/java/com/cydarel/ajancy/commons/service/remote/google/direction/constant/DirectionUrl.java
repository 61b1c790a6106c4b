/*
 * Base URL and relative directions path; Retrofit needs the base's trailing slash to resolve the
 * path.
 */
package com.cydarel.ajancy.commons.service.remote.google.direction.constant;

public class DirectionUrl {
    public static final String MAPS_API_URL = "https://maps.googleapis.com/maps/api/";
    public static final String DIRECTION_API_URL = "directions/json";
}
