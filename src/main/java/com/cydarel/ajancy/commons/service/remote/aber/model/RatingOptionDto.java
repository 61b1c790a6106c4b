/*
 * Rating options are mapped from the "data" key.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cydarel.ajancy.commons.data.model.RatingOption;

import java.util.List;

/**
 * Body of GET /rating-options: the options are listed under "data", each with its text in
 * "attributes".
 */
public class RatingOptionDto {

    /**
     * Each entry is mapped onto RatingOption by Jackson.
     */
    @JsonProperty("data")
    private List<RatingOption> ratingOptions;

    public List<RatingOption> getRatingOptions() {
        return ratingOptions;
    }
}
