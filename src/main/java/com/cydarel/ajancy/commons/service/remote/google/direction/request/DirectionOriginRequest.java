/*
 * First step of the builder chain; from wraps the origin in a new destination step.
 */
package com.cydarel.ajancy.commons.service.remote.google.direction.request;

import com.google.android.gms.maps.model.LatLng;

public class DirectionOriginRequest {
    public DirectionDestinationRequest from(LatLng origin) {
        return new DirectionDestinationRequest(origin);
    }
}
