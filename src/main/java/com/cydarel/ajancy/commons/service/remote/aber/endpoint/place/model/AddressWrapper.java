/*
 * Reverse-geocode reply; the address is null if the key is absent.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.place.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the reverse geocode answer: {"address": "..."}.
 */
public class AddressWrapper {

    @JsonProperty("address")
    private String address;

    public String getAddress() {
        return address;
    }
}
