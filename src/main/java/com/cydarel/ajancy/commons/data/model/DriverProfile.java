/*
 * Holds the driver-specific profile fields, with driverId linking the profile to a driver.
 */
package com.cydarel.ajancy.commons.data.model;

/**
 * Profile part of a driver account.
 */
public class DriverProfile extends Profile {

    /**
     * This class keeps its own id, and the getId override returns it.
     */
    private String id;
    private String shebaNumber;
    private String driverId;

    public DriverProfile() {
    }

    public DriverProfile(String id, String shebaNumber, String driverId) {
        this.id = id;
        this.shebaNumber = shebaNumber;
        this.driverId = driverId;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShebaNumber() {
        return shebaNumber;
    }

    public void setShebaNumber(String shebaNumber) {
        this.shebaNumber = shebaNumber;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

}
