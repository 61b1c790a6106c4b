/*
 * Holds a latitude and longitude pair in public, mutable boxed Double fields, either of which may
 * be null.
 */
package com.cydarel.ajancy.commons.domain.model;

public class DriverLocation {
    public Double lat;

    public Double lng;

    public DriverLocation(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
