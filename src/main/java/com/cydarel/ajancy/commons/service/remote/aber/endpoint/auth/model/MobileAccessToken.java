/*
 * Login grant: adds the mobile number and the code received by the user to the shared client
 * fields.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Token request of the login: the mobile number and the code the server sent to it.
 */
public class MobileAccessToken extends AccessTokenRequest {

    @JsonProperty("mobile")
    private String mobile;

    /**
     * The code the user received, not an access token.
     */
    @JsonProperty("token")
    private String token;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
