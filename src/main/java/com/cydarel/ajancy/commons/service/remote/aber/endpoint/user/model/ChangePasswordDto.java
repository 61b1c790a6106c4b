/*
 * Password-change body; all three strings are set at construction.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of POST /users/change-password.
 */
public class ChangePasswordDto {

    @JsonProperty("current_password")
    private String currentPassword;

    @JsonProperty("new_password")
    private String newPassword;

    @JsonProperty("repeated_password")
    private String repeatedPassword;

    /**
     * The repeat is not checked against the new password here; all three go to the server as
     * given.
     */
    public ChangePasswordDto(String currentPassword, String newPassword, String repeatedPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.repeatedPassword = repeatedPassword;
    }
}
