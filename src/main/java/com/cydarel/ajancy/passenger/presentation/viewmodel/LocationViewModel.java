/*
 * Holds one latitude/longitude pair, set once in the constructor and read back through the two
 * getters. Nothing here checks the values' ranges, and nothing changes them later.
 */
package com.cydarel.ajancy.passenger.presentation.viewmodel;

/**
 * A plain map position (latitude, longitude) handed between the home presenter and its view.
 */
public class LocationViewModel {

    private double latitude;
    private double longitude;

    public LocationViewModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
