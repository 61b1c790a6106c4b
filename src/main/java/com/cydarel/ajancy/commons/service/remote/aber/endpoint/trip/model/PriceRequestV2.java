/*
 * Request body for the v1.1 price call: geohashes of the route plus optional date, coupon,
 * interrupt and round-trip flag. The constructors copy only meaningful options, so unset ones keep
 * their Java defaults.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;

public class PriceRequestV2 {

    @JsonProperty("geohash")
    ArrayList<String> geoHash;

    /**
     * Dates go out as strings in the Iran time zone with a numeric offset, for example "+0330" for
     * that zone's standard time.
     */
    @JsonFormat(
            shape = JsonFormat.Shape.STRING,
            pattern = "yyyy-MM-dd'T'HH:mm:ssZ",
            locale = "en",
            timezone = "Iran")
    @JsonProperty("trip_date")
    private Date tripDate;

    /**
     * Without an annotation, Jackson names this "coupon" after the field and its getter.
     */
    private String coupon;

    @JsonProperty("interrupt")
    private Interrupt interrupt;

    @JsonProperty("round_trip")
    private boolean isRoundTrip;


    /**
     * An interrupt with value zero or below is dropped and stays null, and a false round-trip flag
     * leaves the default false.
     */
    public PriceRequestV2(ArrayList<String> geoHash, String coupon, Interrupt interrupt, boolean isRoundTrip) {
        this.geoHash = geoHash;
        if (coupon != null)
            this.coupon = coupon;
        if (interrupt != null && interrupt.getValue() > 0)
            this.interrupt = interrupt;
        if (isRoundTrip)
            this.isRoundTrip = isRoundTrip;
    }

    /**
     * Same filtering as the other constructor, but the trip date is stored as given, including
     * null.
     */
    public PriceRequestV2(ArrayList<String> geoHash, Date tripdate, String coupon, Interrupt interrupt, boolean isRoundTrip) {
        this.geoHash = geoHash;
        this.tripDate = tripdate;
        if (coupon != null)
            this.coupon = coupon;
        if (interrupt != null && interrupt.getValue() > 0)
            this.interrupt = interrupt;
        if (isRoundTrip)
            this.isRoundTrip = isRoundTrip;
    }

    public Interrupt getInterrupt() {
        return interrupt;
    }

    /**
     * Unlike the constructors, this setter stores any interrupt, including one with value zero or
     * below.
     */
    public void setInterrupt(Interrupt interrupt) {
        this.interrupt = interrupt;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public ArrayList<String> getGeohash() {
        return this.geoHash;
    }

    public void setGeohash(ArrayList<String> geoHash) {
        this.geoHash = geoHash;
    }


    public Date getTripDate() {
        return tripDate;
    }

    public void setTripDate(Date tripdate) {
        this.tripDate = tripdate;
    }

    public void setRoundTrip(boolean isRoundTrip) {
        this.isRoundTrip = isRoundTrip;
    }
}
