/*
 * Refresh grant: the shared client fields plus the refresh token to trade for a new access token.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Token request that trades a refresh token for a new access token.
 */
public class RefreshTokenAccessToken extends AccessTokenRequest {

    @JsonProperty("refresh_token")
    private String refreshToken;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
