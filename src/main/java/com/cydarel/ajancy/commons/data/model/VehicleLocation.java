/*
 * Serializable holder for a vehicle's position as a geohash string, with an optional heading angle
 * and an icon string; all fields start null and are set only through setters.
 */
package com.cydarel.ajancy.commons.data.model;

import java.io.Serializable;

public class VehicleLocation implements Serializable {

    private String geohash;
    private Float angle;
    private String icon;

    public VehicleLocation() {
    }

    public String getGeohash() {
        return geohash;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public Float getAngle() {
        return angle;
    }

    public void setAngle(Float angle) {
        this.angle = angle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
