/*
 * Geohash-based request body for createV2. Construct it with the route's geohashes, then
 * optionally apply TripOptions through setTripOption and set the date and reservation flag
 * separately. setTripOption only fills fields; it never clears them.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cydarel.ajancy.commons.data.model.TripOptions;

import java.util.ArrayList;
import java.util.Date;

public class TripRequestV2 {

    @JsonProperty("geohash")
    ArrayList<String> geoHash;

    /**
     * Serialized as a string in the Iran time zone with a numeric offset, matching PriceRequestV2.
     */
    @JsonFormat(
            shape = JsonFormat.Shape.STRING,
            pattern = "yyyy-MM-dd'T'HH:mm:ssZ",
            locale = "en",
            timezone = "Iran")
    @JsonProperty("trip_date")
    private Date tripDate;

    private String coupon;


    @JsonProperty("interrupt")
    private Interrupt interrupt;


    @JsonProperty("is_reserved")
    private boolean isReserve;

    @JsonProperty("round_trip")
    private boolean isRoundTrip;


    /**
     * A no-argument constructor leaves geoHash null until setGeoHash is called.
     */
    public TripRequestV2() {

    }

    public TripRequestV2(ArrayList<String> geoHash) {
        this.geoHash = geoHash;
    }

    /**
     * A null options object throws NullPointerException. An empty discount code, an interrupt of
     * zero or below and a false round-trip flag each leave the current field untouched. Options
     * with "", 0 and false therefore change nothing, and earlier values survive.
     */
    public void setTripOption(TripOptions options) {
        if (options.getDisCountCode() != null && options.getDisCountCode().length() > 0)
            this.coupon = options.getDisCountCode();
        // The Interrupt is built first so its value can be checked; when that value is zero or
        // below, the object is discarded.
        Interrupt interruptTime = new Interrupt(options.getIntrruptTime());
        if (interruptTime.getValue() > 0) {
            this.interrupt = interruptTime;
        }
        // Only ever sets the flag to true; clearing it needs setRoundTrip(false).
        if (options.isRoundTrip())
            isRoundTrip = true;
    }


    public ArrayList<String> getGeoHash() {
        return geoHash;
    }

    public void setGeoHash(ArrayList<String> geohash) {
        this.geoHash = geohash;
    }

    public Date getTripDate() {
        return tripDate;
    }

    public void setTripDate(Date tripDate) {
        this.tripDate = tripDate;
    }

    /**
     * is_reserved is outside what setTripOption touches; only setReserve changes it.
     */
    public boolean isReserve() {
        return isReserve;
    }

    public void setReserve(boolean reserve) {
        isReserve = reserve;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }


    public Interrupt getInterrupt() {
        return interrupt;
    }

    public void setInterrupt(Interrupt interrupt) {
        this.interrupt = interrupt;
    }


    public void setRoundTrip(boolean roundTrip) {
        isRoundTrip = roundTrip;
    }
}
