/*
 * Holds one rating option's attribute object, which Jackson reads and writes under the JSON key
 * "attributes" rather than under the field's name.
 */
package com.cydarel.ajancy.commons.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BaseRatingOption {

    @JsonProperty("attributes")
    private RatingOptionAttribute ratingOptionAttribute;

    public RatingOptionAttribute getRatingOptionAttribute() {
        return ratingOptionAttribute;
    }

    public void setRatingOptionAttribute(RatingOptionAttribute ratingOptionAttribute) {
        this.ratingOptionAttribute = ratingOptionAttribute;
    }
}
