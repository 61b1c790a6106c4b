/*
 * Holds one distance or duration from a directions answer; only the numeric value has a getter,
 * and it is null when the answer leaves it out.
 */
package com.cydarel.ajancy.commons.service.remote.google.direction.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Distance or duration as the directions answer gives it: a display text and its value (metres
 * or seconds).
 */
public class Info implements Serializable {

    @JsonProperty("text")
    private String text;

    @JsonProperty("value")
    private Long value;

    public Long getValue() {
        return value;
    }
}
