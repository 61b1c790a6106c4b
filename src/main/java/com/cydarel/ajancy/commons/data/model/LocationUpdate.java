/*
 * Plain holder for one vehicle position sample: which vehicle, when, and where. It has no id, so
 * unlike the other models here it does not implement Persistable. It is filled either through the
 * four-argument constructor or through the setters after the empty one.
 */
package com.cydarel.ajancy.commons.data.model;

import java.util.Date;

/**
 * Position of a vehicle at a moment; the table has no key.
 */
public class LocationUpdate {

    /**
     * Primitive, so an object made with the empty constructor reports vehicle 0 until it is set.
     */
    private int vehicleId;
    private Date updateTime;
    private Double latitude;
    private Double longitude;

    public LocationUpdate() {
    }

    public LocationUpdate(int vehicleId, Date updateTime, Double latitude, Double longitude) {
        this.vehicleId = vehicleId;
        this.updateTime = updateTime;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

}
