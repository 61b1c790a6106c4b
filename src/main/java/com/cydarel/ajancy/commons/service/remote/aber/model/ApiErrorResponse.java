/*
 * Error message body; null if the reply has no message.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Error body of a 4xx answer other than 401 and 422: {"message": "..."}.
 */
public class ApiErrorResponse {

    @JsonProperty("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
