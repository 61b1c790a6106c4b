/*
 * Holds a chosen address with its coordinates, a 12-character geohash computed once in the
 * constructor, and a map marker that is attached later. Address, location and geohash have no
 * setters, so they stay fixed after construction.
 */
package com.cydarel.ajancy.passenger.presentation.viewmodel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.cydarel.ajancy.commons.util.GeoHash;

public class AddressViewModel {

    private String Address;
    private LatLng location;
    private Marker addressMarker;
    private String geoHash;

    public AddressViewModel(String address, LatLng location) {
        this.Address = address;
        this.location = location;
        this.geoHash = geoHashConverter(location);
    }

    public String getAddress() {
        return Address;
    }


    public String getGeoHash() {
        return geoHash;
    }

    public LatLng getLocation() {
        return location;
    }

    public Marker getAddressMarker() {
        return addressMarker;
    }

    public void setAddressMarker(Marker addressMarker) {
        this.addressMarker = addressMarker;
    }


    /**
     * Passes latitude and longitude to GeoHash with 12 characters of precision. A null location
     * throws a NullPointerException here, which means construction itself fails.
     */
    private String geoHashConverter(LatLng latLng) {
        String coordinateToGeoHash =
                GeoHash.geoHashStringWithCharacterPrecision(latLng.latitude, latLng.longitude, 12);
        return coordinateToGeoHash;
    }

}
