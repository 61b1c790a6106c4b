/*
 * JSON request body for the map distance call, carrying a list of geohash strings under the
 * geohash key.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.place.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class LocationAndEstimationRequestV2 {

    @JsonProperty(value = "geohash")
    ArrayList<String> geoHash;

    /**
     * Jackson needs this no-argument constructor to build the object before it sets fields.
     */
    public LocationAndEstimationRequestV2() {
        // EMPTY
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up in the
     * request.
     */
    public LocationAndEstimationRequestV2(ArrayList<String> geoHash) {
        this.geoHash = geoHash;
    }

    public ArrayList<String> getGeoHash() {
        return geoHash;
    }

    public void setGeoHash(ArrayList<String> geoHash) {
        this.geoHash = geoHash;
    }
}
