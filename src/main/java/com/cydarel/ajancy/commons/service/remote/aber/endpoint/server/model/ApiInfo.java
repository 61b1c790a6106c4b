/*
 * Jackson-bound description of the server, returned by its root path. It holds contact details,
 * the server clock, minimum credit thresholds and a coefficient, an update flag and a store link.
 * Every field is an object type, so any key missing from the JSON leaves its field null.
 * getSupportPhoneNumber is the only derived value, and it reads through the nested contact model.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.server.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ApiInfo {

    @JsonProperty(value = "contacts")
    private ContactModel contactModel;

    /**
     * server_time and server_microtime are kept as two separate raw numbers; no unit conversion
     * happens here.
     */
    @JsonProperty(value = "server_time")
    private Long serverTime;

    @JsonProperty(value = "server_microtime")
    private Long serverMicroTime;

    @JsonProperty(value = "driver_minimum_credit")
    private Long driverMinimumCredit;

    /**
     * Like the two minimum credit fields, this is a boxed Long and is null if the server leaves it
     * out.
     */
    @JsonProperty(value = "minimum_credit_coefficient")
    private Long minimumCreditCoefficient;

    @JsonProperty(value = "passenger_minimum_credit")
    private Long passengerMinimumCredit;
    /**
     * Kept as the raw string from the update key; nothing in this class reads its meaning.
     */
    @JsonProperty(value = "update")
    private String updateRequired;
    @JsonProperty(value = "market")
    private String marketLink;

    public ApiInfo() {
        // Empty
    }

    /**
     * Returns the first entry of the contact phone list. Nothing is checked first, so a missing
     * contacts object, a missing list or an empty list makes this call throw.
     */
    public String getSupportPhoneNumber() {
        return this.getContactModel().getPhoneNumbers().get(0);
    }

    public ContactModel getContactModel() {
        return contactModel;
    }

    public void setContactModel(ContactModel contactModel) {
        this.contactModel = contactModel;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public Long getServerMicroTime() {
        return serverMicroTime;
    }

    public void setServerMicroTime(Long serverMicroTime) {
        this.serverMicroTime = serverMicroTime;
    }

    public Long getDriverMinimumCredit() {
        return driverMinimumCredit;
    }

    public void setDriverMinimumCredit(Long driverMinimumCredit) {
        this.driverMinimumCredit = driverMinimumCredit;
    }

    public Long getMinimumCreditCoefficient() {
        return minimumCreditCoefficient;
    }

    public void setMinimumCreditCoefficient(Long minimumCreditCoefficient) {
        this.minimumCreditCoefficient = minimumCreditCoefficient;
    }

    public Long getPassengerMinimumCredit() {
        return passengerMinimumCredit;
    }

    public void setPassengerMinimumCredit(Long passengerMinimumCredit) {
        this.passengerMinimumCredit = passengerMinimumCredit;
    }

    public String getUpdateRequired() {
        return updateRequired;
    }

    public void setUpdateRequired(String updateRequired) {
        this.updateRequired = updateRequired;
    }

    public String getMarketLink() {
        return marketLink;
    }

    public void setMarketLink(String link) {
        this.marketLink = link;
    }
}
