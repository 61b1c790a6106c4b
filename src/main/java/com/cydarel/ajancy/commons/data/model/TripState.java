/*
 * Lists the states a trip can be in, each paired with the string used for it in JSON. Jackson
 * writes that string through toString, and fromValue maps a string back to a constant.
 */
package com.cydarel.ajancy.commons.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum TripState implements Serializable {

    /**
     * The wire strings differ from the constant names, for example ACCEPTED is "Accept" and
     * CANCELED is "Cancel", so matching must go through getValue or fromValue, not name().
     */
    PENDING("Pending"),
    VEHICLE_NOT_FOUND("VehicleNotFound"),
    ACCEPTED("Accept"),
    ARRIVED("Arrived"),
    CANCELED("Cancel"),
    LOADED("Load"),
    FAILED("Failed"),
    COMPLETED("Complete"),
    EXPIRED("Expired"),
    WAITING_LOAD("WaitingLoad"),
    UNKNOWN("Unknown");

    private String value;

    @JsonCreator
    private TripState(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return this.value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive: "Accept" gives ACCEPTED, while "accept" or "ACCEPTED"
     * gives UNKNOWN. "Unknown" is never tested and reaches UNKNOWN through the fallback.
     */
    public static TripState fromValue(String text) {

        // Throws NullPointerException on null text. Any text without a match falls through to
        // UNKNOWN.
        return text.equals(PENDING.getValue()) ?
                PENDING :
                text.equals(VEHICLE_NOT_FOUND.getValue()) ?
                        VEHICLE_NOT_FOUND :
                        text.equals(ACCEPTED.getValue()) ?
                                ACCEPTED :
                                text.equals(ARRIVED.getValue()) ?
                                        ARRIVED :
                                        text.equals(CANCELED.getValue()) ?
                                                CANCELED :
                                                text.equals(LOADED.getValue()) ?
                                                        LOADED : text.equals(FAILED.getValue()) ? FAILED :
                                                        text.equals(COMPLETED.getValue()) ?
                                                                COMPLETED :
                                                                text.equals(EXPIRED.getValue()) ?
                                                                        EXPIRED : text.equals(WAITING_LOAD.getValue()) ?
                                                                        WAITING_LOAD : UNKNOWN;


    }
}
