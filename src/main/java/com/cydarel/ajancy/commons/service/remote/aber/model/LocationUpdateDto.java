/*
 * Request body that pairs a geographic point with a timestamp, sent as a string in pattern
 * yyyy-MM-dd'T'HH:mm:ssZ in the Iran time zone. Both value constructors round latitude and
 * longitude to five decimal places with round before building the Point. The Double constructor
 * stamps the current time, and the Location constructor uses the fix's own time.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import java.util.Date;

public class LocationUpdateDto {

    @JsonProperty("time")
    @JsonFormat(
            shape = JsonFormat.Shape.STRING,
            pattern = "yyyy-MM-dd'T'HH:mm:ssZ",
            locale = "en",
            timezone = "Iran")
    private Date updateTime;

    private Point point;

    public LocationUpdateDto() {

    }

    public LocationUpdateDto(Double latitude, Double longitude) {
        this.point = new Point(round(latitude, 5), round(longitude, 5));
        this.updateTime = new Date();
    }

    public LocationUpdateDto(Location location) {
        // Writes the rounded values back into the caller's Location, so the object passed in is
        // changed as well.
        location.setLatitude(round(location.getLatitude(), 5));
        location.setLongitude(round(location.getLongitude(), 5));
        this.point = new Point(location);
        this.updateTime = new Date(location.getTime());
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Scales by 10^places, rounds to the nearest long and divides back, so round(35.6891234, 5)
     * gives 3568912.34, then 3568912, then 35.68912. A negative places count throws
     * IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

}
