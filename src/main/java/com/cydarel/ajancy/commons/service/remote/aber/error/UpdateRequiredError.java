/*
 * Body of a 426 response as read by UpdateRequiredInterceptor, where the JSON link key fills
 * updateLink.
 */
package com.cydarel.ajancy.commons.service.remote.aber.error;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateRequiredError {

    @JsonProperty("link")
    private String updateLink;

    public void setUpdateLink(String updateLink) {
        this.updateLink = updateLink;
    }

    public String getUpdateLink() {
        return updateLink;
    }
}
