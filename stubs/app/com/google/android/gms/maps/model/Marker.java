// Stand-in for Google Play services maps: a marker kept by its GoogleMap until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> markers;
    private LatLng position;
    private float rotation;
    private float alpha = 1.0f;

    /** Made by GoogleMap.addMarker, which passes the list of markers the map keeps. */
    public Marker(List<Marker> markers, MarkerOptions options) {
        this.markers = markers;
        this.position = options.position;
        this.rotation = options.rotation;
        markers.add(this);
    }

    public void remove() {
        markers.remove(this);
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
