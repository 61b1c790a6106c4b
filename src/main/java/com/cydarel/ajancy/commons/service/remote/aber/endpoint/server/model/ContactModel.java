/*
 * Contact section; the list is null when the key is missing.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.server.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The "contacts" of the API root answer; the first phone number is the support phone.
 */
public class ContactModel {

    @JsonProperty("phone_numbers")
    private List<String> phoneNumbers;

    /**
     * The list is returned as it was read, not copied.
     */
    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }
}
