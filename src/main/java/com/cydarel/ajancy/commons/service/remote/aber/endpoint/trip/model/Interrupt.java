/*
 * Waiting-time value that stays a bare number in JSON, both when written and when read.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/**
 * Waiting time asked for during a trip; written to and read from JSON as its bare number.
 */
public class Interrupt implements Serializable {

    private int value;

    /**
     * Delegating mode lets Jackson build it from a bare number, such as 5, instead of from an
     * object.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public Interrupt(int value) {
        this.value = value;
    }

    @JsonValue
    public int getValue() {
        return value;
    }
}
