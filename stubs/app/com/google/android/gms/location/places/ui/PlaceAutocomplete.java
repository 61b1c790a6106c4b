// Stand-in for Google Play services places (play-services-places is not served): reads the place
// or the error status out of the result Intent of a place picker. The Intent carries the place as
// extras "place_name", "place_address" (Strings), "place_latitude", "place_longitude" (doubles),
// and an error as "status_code" (int).
package com.google.android.gms.location.places.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlaceAutocomplete {

    public static final int RESULT_ERROR = 2;

    public static Place getPlace(Context context, Intent intent) {
        final String name = intent.getStringExtra("place_name");
        final String address = intent.getStringExtra("place_address");
        final LatLng latLng = new LatLng(intent.getDoubleExtra("place_latitude", 0),
                intent.getDoubleExtra("place_longitude", 0));
        return new Place() {
            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static Status getStatus(Context context, Intent intent) {
        return new Status(intent.getIntExtra("status_code", 0));
    }
}
