/*
 * Groups a LatLng position with two Info values for estimated time and distance, all held in
 * public final fields that are set only by the constructor.
 */
package com.cydarel.ajancy.commons.domain.model;

import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.service.remote.google.direction.model.Info;

public class LocationAndEstimatedTime {
    public final LatLng location;
    public final Info timeInfo;
    public final Info distanceInfo;

    public LocationAndEstimatedTime(LatLng location, Info timeInfo, Info distanceInfo) {
        this.location = location;
        this.timeInfo = timeInfo;
        this.distanceInfo = distanceInfo;
    }
}
