// Stand-in for Google Play services maps: a line drawn on the map. The app never adds one (the
// map's addPolyline is not called), it only removes the ones it would hold, so there is nothing to
// take away.
package com.google.android.gms.maps.model;

public final class Polyline {

    public void remove() {
    }
}
