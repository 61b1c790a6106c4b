/*
 * Pairs a resolved address with the vehicle locations near it. Both are fixed at construction,
 * while the point itself is optional and stays null until setLocation is called.
 */
package com.cydarel.ajancy.commons.domain.model;

import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.data.model.VehicleLocation;

import java.util.List;

/**
 * The address of a map point together with the cabs found near it.
 */
public class LocationAddressAndNearbyCabs {
    private final String address;
    private final List<VehicleLocation> nearbyCabs;
    private LatLng location;

    public LocationAddressAndNearbyCabs(String address, List<VehicleLocation> nearbyCabs) {
        this.address = address;
        // The list is kept as passed, not copied, so later changes the caller makes to it show
        // through getNearbyCabs.
        this.nearbyCabs = nearbyCabs;
    }

    public String getAddress() {
        return address;
    }

    public List<VehicleLocation> getNearbyCabs() {
        return nearbyCabs;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
