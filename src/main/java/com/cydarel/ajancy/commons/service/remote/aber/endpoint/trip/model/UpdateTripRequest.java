/*
 * Body for the trip update call, holding either an interrupt request or an amend-trip request.
 * Each constructor sets exactly one of them and leaves the other null.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateTripRequest {

    @JsonProperty("interrupt")
    InterruptRequest interruptRequest;

    @JsonProperty("amend_trip")
    AmendRequest amendRequest;

    public UpdateTripRequest(InterruptRequest interruptRequest) {
        this.interruptRequest = interruptRequest;

    }

    public UpdateTripRequest(AmendRequest amendRequest) {
        this.amendRequest = amendRequest;
    }

}
