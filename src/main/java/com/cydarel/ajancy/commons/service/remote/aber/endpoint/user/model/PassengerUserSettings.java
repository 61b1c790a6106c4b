/*
 * Settings body for passengers, holding three opt-in flags for mail, SMS and notifications.
 * Jackson serializes each flag under its own snake_case key.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PassengerUserSettings extends UserSettings {
    @JsonProperty("receive_mail")
    private boolean receiveMail;
    @JsonProperty("receive_sms")
    private boolean receiveSms;
    @JsonProperty("receive_notification")
    private boolean receiveNotification;

    /**
     * Leaves all three flags at the Java default of false, so any flag absent from incoming JSON
     * stays false.
     */
    public PassengerUserSettings() {

    }

    /**
     * Arguments go in mail, SMS, notification order; for example, (true, false, true) turns on
     * mail and notifications only.
     */
    public PassengerUserSettings(boolean receiveMail, boolean receiveSms, boolean receiveNotification) {
        this.receiveMail = receiveMail;
        this.receiveSms = receiveSms;
        this.receiveNotification = receiveNotification;
    }

    public boolean isReceiveMail() {
        return receiveMail;
    }

    public void setReceiveMail(boolean receiveMail) {
        this.receiveMail = receiveMail;
    }

    public boolean isReceiveSms() {
        return receiveSms;
    }

    public void setReceiveSms(boolean receiveSms) {
        this.receiveSms = receiveSms;
    }

    public boolean isReceiveNotification() {
        return receiveNotification;
    }

    public void setReceiveNotification(boolean receiveNotification) {
        this.receiveNotification = receiveNotification;
    }
}
