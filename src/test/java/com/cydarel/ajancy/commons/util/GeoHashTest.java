/*
 * Round-trips coordinates through GeoHash. It pins a known 11-character hash and checks that
 * decodeGeohash returns longitude first and latitude second.
 */
package com.cydarel.ajancy.commons.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The 12-character geohashes the API names points by. */
public class GeoHashTest {

    @Test
    public void encodesAndDecodesInGeoJsonOrder() {
        assertEquals("u4pruydqqvj", GeoHash.geoHashStringWithCharacterPrecision(57.64911, 10.40744, 11));
        // Index 0 is longitude and index 1 is latitude, the reverse of the encoder's argument
        // order.
        double[] lngLat = GeoHash.decodeGeohash("u4pruydqqvj");
        assertEquals(10.40744, lngLat[0], 1e-5);
        assertEquals(57.64911, lngLat[1], 1e-5);

        String tehran = GeoHash.geoHashStringWithCharacterPrecision(35.6997, 51.3380, 12);
        assertEquals(12, tehran.length());
        assertEquals(51.3380, GeoHash.decodeGeohash(tehran)[0], 1e-6);
        // Decoding the upper-cased hash must give the same point, so decoding ignores case.
        assertEquals(35.6997, GeoHash.decodeGeohash(tehran.toUpperCase())[1], 1e-6);
    }
}
