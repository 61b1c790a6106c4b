/*
 * Mutable pair of a map point and its time Info. It has no constructor arguments, so both fields
 * are null until their setters run.
 */
package com.cydarel.ajancy.commons.domain.model;

import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.service.remote.google.direction.model.Info;

/**
 * Version 1.1 of the distance answer: the time info for reaching a map point; the point itself is
 * set by the caller that asked.
 */
public class LocationAndEstimatedTimeV2 {
    private LatLng location;
    private Info timeInfo;

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public Info getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(Info timeInfo) {
        this.timeInfo = timeInfo;
    }
}
