/*
 * JSON:API resource of type "Profiles/Driver" that extends the shared profile resource with one
 * extra string attribute, read and written under the JSON key sheba_number.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("Profiles/Driver")
public class DriverProfileDto extends ProfileDto {

    @JsonProperty("sheba_number")
    private String shebaNumber;

    public String getShebaNumber() {
        return shebaNumber;
    }

    public void setShebaNumber(String shebaNumber) {
        this.shebaNumber = shebaNumber;
    }
}
