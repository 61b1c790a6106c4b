/*
 * Carries the two end points of a directions query; the fields are package-private, so code in
 * this package reads them directly.
 */
package com.cydarel.ajancy.commons.service.remote.google.direction.request;

import com.google.android.gms.maps.model.LatLng;

/**
 * Last step of the chain: holds the origin and destination of the route asked for.
 */
public class DirectionRequest {
    LatLng origin;
    LatLng destination;

    public DirectionRequest(LatLng origin, LatLng destination) {
        this.origin = origin;
        this.destination = destination;
    }
}
