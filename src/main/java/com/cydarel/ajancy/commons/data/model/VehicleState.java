/*
 * Lists a vehicle's states with the strings used for them in JSON, where Jackson writes getValue,
 * and converts a string back through fromValue.
 */
package com.cydarel.ajancy.commons.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum VehicleState implements Serializable {

    INACTIVE("Inactive"),
    ACTIVE("Active"),
    IN_TRIP("Intrip"),
    MAINTAIN("Maintain"),
    BANNED("Banned"),
    UNKNOWN("Unknown");

    private String value;

    @JsonCreator
    VehicleState(String value) {
        this.value = value;
    }

    /**
     * Throws NullPointerException on null text; any other unmatched string, such as "InTrip"
     * instead of "Intrip", returns UNKNOWN.
     */
    public static VehicleState fromValue(String text) {
        return text.equals(INACTIVE.getValue()) ?
                INACTIVE :
                text.equals(ACTIVE.getValue()) ?
                        ACTIVE :
                        text.equals(IN_TRIP.getValue()) ?
                                IN_TRIP :
                                text.equals(MAINTAIN.getValue()) ?
                                        MAINTAIN :
                                        text.equals(BANNED.getValue()) ?
                                                BANNED : UNKNOWN;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

}
