/*
 * Request body that carries a position as one geohash string under the JSON key point, computed
 * once in the two-argument constructor at 12-character precision.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cydarel.ajancy.commons.util.GeoHash;

public class LocationHashUpdateDto {

    @JsonProperty("point")
    private String locationPoint;

    /**
     * The no-argument constructor leaves locationPoint null so Jackson can build the object and
     * fill it through the setter.
     */
    public LocationHashUpdateDto(){

    }

    public LocationHashUpdateDto(Double latitude, Double longitude) {
        locationPoint = GeoHash.geoHashStringWithCharacterPrecision(latitude, longitude, 12);
    }

    public String getLocationPoint() {
        return locationPoint;
    }

    public void setLocationPoint(String locationPoint) {
        this.locationPoint = locationPoint;
    }
}
