/*
 * Holds a route's encoded polyline, read by Jackson from the JSON "points" field, and turns it
 * into map coordinates on request.
 */
package com.cydarel.ajancy.commons.service.remote.google.direction.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.util.DirectionConverter;

import java.util.List;

public class RoutePolyline {
    String rawPointList;

    @JsonProperty("points")
    public String getRawPointList() {
        return rawPointList;
    }

    /**
     * Hidden from Jackson, so it is not serialized; every call decodes the string again and
     * nothing is cached.
     */
    @JsonIgnore
    public List<LatLng> getPointList() {
        return DirectionConverter.decodePoly(rawPointList);
    }
}
