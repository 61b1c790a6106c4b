/*
 * Second step of the builder chain: keeps the origin until to supplies the destination.
 */
package com.cydarel.ajancy.commons.service.remote.google.direction.request;

import com.google.android.gms.maps.model.LatLng;

public class DirectionDestinationRequest {
    LatLng origin;

    public DirectionDestinationRequest(LatLng origin) {
        this.origin = origin;
    }

    /**
     * Builds a new request from the stored origin on each call.
     */
    public DirectionRequest to(LatLng destination) {
        return new DirectionRequest(origin, destination);
    }
}
