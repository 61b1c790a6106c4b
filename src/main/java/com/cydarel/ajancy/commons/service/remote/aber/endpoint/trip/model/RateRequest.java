/*
 * Rating request; every field is set once at construction.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Body of PUT /trips/{id}/rate; tags are the ids of the chosen rating options, or null.
 */
public class RateRequest {

    @JsonProperty("rating")
    private int rating;

    @JsonProperty("comment")
    private String comment;

    @JsonProperty("tags")
    private List<String> tags;

    /**
     * Tags may be null; Jackson then writes null.
     */
    public RateRequest(int rating, String comment, List<String> tags) {
        this.rating = rating;
        this.comment = comment;
        this.tags = tags;
    }
}
