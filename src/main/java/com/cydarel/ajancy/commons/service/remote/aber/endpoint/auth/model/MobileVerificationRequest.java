/*
 * Request that names the phone and device a login code is for; all four fields are fixed at
 * construction.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of POST /auth/verification, which asks the server to send a login code to the phone.
 */
public class MobileVerificationRequest {

    @JsonProperty("phone")
    private String phone;

    @JsonProperty("country_code")
    private String countryCode;

    @JsonProperty("verification_code")
    private String verificationCode;

    @JsonProperty("device_id")
    private String deviceId;

    /**
     * No values are checked; null arguments are passed through unchanged.
     */
    public MobileVerificationRequest(String phone, String countryCode, String verificationCode, String deviceId) {
        this.phone = phone;
        this.countryCode = countryCode;
        this.verificationCode = verificationCode;
        this.deviceId = deviceId;
    }
}
