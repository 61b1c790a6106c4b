/*
 * Token reply; only the refresh token and the registration flag can be changed after it is read.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of POST /auth/token. Read from the server with Jackson and kept in AuthStorage as Gson
 * JSON (field names).
 */
public class Token {

    @JsonProperty("access_token")
    private String accessToken;

    @JsonProperty("refresh_token")
    private String refreshToken;

    @JsonProperty("user_id")
    private String userId;

    /**
     * True while the signed-in user still has to fill in the registration form.
     */
    @JsonProperty("need_to_register")
    private boolean needToRegister;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * The only setter besides the flag, so the refresh token can be updated in place.
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public boolean needToRegister() {
        return needToRegister;
    }

    public void needToRegister(boolean needToRegister) {
        this.needToRegister = needToRegister;
    }
}
