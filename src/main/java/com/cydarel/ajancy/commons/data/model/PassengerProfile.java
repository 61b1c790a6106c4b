/*
 * Passenger-side profile record: Profile supplies the shared profile data, and this class adds its
 * own string id, reported through the overridden getId, and the id of the passenger it belongs to.
 */
package com.cydarel.ajancy.commons.data.model;

/**
 * Profile part of a passenger account.
 */
public class PassengerProfile extends Profile {

    private String id;
    private String passengerId;

    public PassengerProfile() {
    }

    public PassengerProfile(String id, String passengerId) {
        this.id = id;
        this.passengerId = passengerId;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

}
