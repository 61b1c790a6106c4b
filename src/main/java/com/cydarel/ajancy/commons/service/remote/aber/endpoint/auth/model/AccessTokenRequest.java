/*
 * Shared request fields plus getters and setters. Jackson writes the fields under the snake_case
 * names in the annotations. Subclasses add the fields that belong to each grant.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of POST /auth/token: the client fields every grant shares. AuthStorage keeps the last one
 * sent (as Gson JSON) so a refresh can copy them.
 */
public class AccessTokenRequest {

    @JsonProperty("client_id")
    private String clientId;

    @JsonProperty("client_secret")
    private String clientSecret;

    @JsonProperty("scope")
    private String scope;

    /**
     * Sent as "hwid" alongside the push token, so each token request carries the device's
     * identifiers.
     */
    @JsonProperty("hwid")
    private String hwid;

    @JsonProperty("push_token")
    private String pushToken;

    /**
     * Write-only: there is no getter, so whoever builds the request must set it; it is not derived
     * from the subclass.
     */
    @JsonProperty("grant_type")
    private String grantType;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getHwid() {
        return hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }
}
