/*
 * Trip leg with start and end points and addresses; all read-only.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import java.io.Serializable;

/**
 * One leg of a trip, read from the trip's "subTrips" relationship; JSON names as in
 * SubTripDtoFilterBuilder.
 */
@Type("SubTrip")
public class SubTripDto extends Resource implements Serializable {

    /**
     * GeoJSON points; the matching address strings sit beside them.
     */
    @JsonProperty("start_location")
    private Point startLocation;

    @JsonProperty("start_address")
    private String startAddress;

    @JsonProperty("end_location")
    private Point endLocation;

    @JsonProperty("end_address")
    private String endAddress;

    public Point getStartLocation() {
        return startLocation;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public Point getEndLocation() {
        return endLocation;
    }

    public String getEndAddress() {
        return endAddress;
    }
}
