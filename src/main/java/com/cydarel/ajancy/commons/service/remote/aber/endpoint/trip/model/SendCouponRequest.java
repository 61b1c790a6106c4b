/*
 * Coupon request; the code is written under "coupon".
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of PUT /trips/{id} that applies a coupon to the trip.
 */
public class SendCouponRequest {

    @JsonProperty("coupon")
    private String couponCode;

    public SendCouponRequest(String couponCode) {
        this.couponCode = couponCode;
    }
}
