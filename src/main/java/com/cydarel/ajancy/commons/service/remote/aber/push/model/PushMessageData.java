/*
 * Holds the three fields of a push payload as Jackson reads them; code is a primitive int, so a
 * payload without "code" reads as 0.
 */
package com.cydarel.ajancy.commons.service.remote.aber.push.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Payload of a push message: {"code": 101, "id": "<trip id>", "message": "..."}; the code is read
 * through PushMessageCode.fromCode.
 */
public class PushMessageData {

    @JsonProperty("code")
    private int code;

    @JsonProperty("id")
    private String id;

    @JsonProperty("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
