// Stand-in for Google Play services maps: makes camera updates. Bounds are fitted with Web
// Mercator arithmetic (256 dp tiles), as the real map does.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, float widthDp, float heightDp) {
                return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, float widthDp, float heightDp) {
                return new CameraPosition(latLng, clamp(zoom), current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, float widthDp, float heightDp) {
                double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
                if (lngSpan < 0) {
                    lngSpan += 360.0;
                }
                double latSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
                double width = Math.max(1.0, widthDp - 2.0 * padding);
                double height = Math.max(1.0, heightDp - 2.0 * padding);
                double zoomX = lngSpan > 0 ? log2(width * 360.0 / (256.0 * lngSpan)) : MAX_ZOOM;
                double zoomY = latSpan > 0 ? log2(height * 2.0 * Math.PI / (256.0 * latSpan)) : MAX_ZOOM;
                return new CameraPosition(bounds.getCenter(), clamp((float) Math.min(zoomX, zoomY)), 0, 0);
            }
        });
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, float widthDp, float heightDp) {
                return new CameraPosition(current.target, clamp(current.zoom - 1.0f), current.tilt, current.bearing);
            }
        });
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
