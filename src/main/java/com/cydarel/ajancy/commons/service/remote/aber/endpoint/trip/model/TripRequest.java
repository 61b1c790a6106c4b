/*
 * Route-based request body shared by create and getPrice: a list of ways, the encoded overview
 * polyline, the trip date and a reservation flag.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cydarel.ajancy.commons.service.remote.aber.model.Way;
import com.cydarel.ajancy.commons.service.remote.google.direction.model.RoutePolyline;

import java.util.Date;
import java.util.List;

public class TripRequest {


    /**
     * Package-private with no annotation; Jackson names it "ways" from the getter.
     */
    List<Way> ways;

    @JsonProperty("overview_polyline")
    RoutePolyline overviewPolyline;

    /**
     * Serialized as a string in the Iran time zone; a null date is left to the mapper's null
     * handling.
     */
    @JsonFormat(
            shape = JsonFormat.Shape.STRING,
            pattern = "yyyy-MM-dd'T'HH:mm:ssZ",
            locale = "en",
            timezone = "Iran")
    @JsonProperty("trip_date")
    private Date tripDate;


    /**
     * Sent as is_reserved; it stays false unless setReserve is called.
     */
    @JsonProperty("is_reserved")
    private boolean isReserve;

    public List<Way> getWays() {
        return ways;
    }

    public void setWays(List<Way> ways) {
        this.ways = ways;
    }

    public RoutePolyline getOverviewPolyline() {
        return overviewPolyline;
    }

    public void setOverviewPolyline(RoutePolyline overviewPolyline) {
        this.overviewPolyline = overviewPolyline;
    }

    public Date getTripDate() {
        return tripDate;
    }

    public void setTripDate(Date tripDate) {
        this.tripDate = tripDate;
    }

    public boolean isReserve() {
        return isReserve;
    }

    public void setReserve(boolean reserve) {
        isReserve = reserve;
    }
}
