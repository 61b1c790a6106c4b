/*
 * Turns an encoded polyline into LatLng points. Each point is two variable-length signed deltas,
 * latitude then longitude, added to running totals and scaled by 1e-5.
 */
package com.cydarel.ajancy.commons.util;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes an encoded polyline (the "points" of an overview_polyline) into its points.
 */
public class DirectionConverter {

    private DirectionConverter() {
    }

    public static List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0;
        int len = encoded.length();
        int lat = 0;
        int lng = 0;
        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                // Each character minus 63 carries 5 data bits, lowest group first, and a value of
                // 0x20 or more means another character follows; for example, 'A' gives 2 and ends
                // the number.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // A set low bit means negative: 2 decodes to +1 and 1 decodes to ~0 = -1, so "AA"
            // yields (0.00001, 0.00001).
            lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
