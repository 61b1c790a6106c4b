// Stand-in for Google Play services maps: a change of the camera, worked out against the camera
// and the map size (in dp) at the moment it is applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition current, float widthDp, float heightDp);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
