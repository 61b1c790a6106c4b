/*
 * Converts between Android positions (Location and LatLng) and the GeoJSON point the API sends,
 * swapping the coordinate order on the way in and on the way out.
 */
package com.cydarel.ajancy.commons.service.remote.json.geojson;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * GeoJSON point, read and written as {"type": "Point", "coordinates": [longitude, latitude]}.
 */
public class Point implements Serializable {

    /**
     * Defaults to "Point", so points built in code are written with their GeoJSON type.
     */
    @JsonProperty("type")
    private String type = "Point";

    /**
     * GeoJSON order: longitude first, then latitude.
     */
    @JsonProperty("coordinates")
    private double[] coordinates;

    /**
     * Used by Jackson; until Jackson fills coordinates, latitude() and longitude() throw
     * NullPointerException.
     */
    public Point() {
    }

    public Point(double latitude, double longitude) {
        this.coordinates = new double[]{longitude, latitude};
    }

    public Point(Location location) {
        this(location.getLatitude(), location.getLongitude());
    }

    public Point(LatLng latLng) {
        this(latLng.latitude, latLng.longitude);
    }

    public double latitude() {
        return coordinates[1];
    }

    public double longitude() {
        return coordinates[0];
    }

    public LatLng latLng() {
        return new LatLng(latitude(), longitude());
    }
}
