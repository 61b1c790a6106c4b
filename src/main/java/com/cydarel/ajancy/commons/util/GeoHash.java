/*
 * Encodes a point by halving the longitude and latitude ranges in turn and recording which half
 * holds the point, five bits per base-32 character. Decoding replays the same halvings from the
 * characters and returns the centre of what remains.
 */
package com.cydarel.ajancy.commons.util;

/**
 * Geohash (base 32, bits alternating longitude/latitude, longitude first) of a point, and back.
 * The API names points by their 12-character geohash.
 */
public class GeoHash {
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

    private GeoHash() {
    }

    public static String geoHashStringWithCharacterPrecision(double latitude, double longitude, int numberOfCharacters) {
        double[] latRange = {-90.0, 90.0};
        double[] lngRange = {-180.0, 180.0};
        StringBuilder hash = new StringBuilder(numberOfCharacters);
        boolean evenBit = true;
        int bit = 0;
        int ch = 0;
        while (hash.length() < numberOfCharacters) {
            double[] range = evenBit ? lngRange : latRange;
            double value = evenBit ? longitude : latitude;
            double mid = (range[0] + range[1]) / 2;
            // A value exactly on the midpoint goes to the upper half; for example, (0, 0) at one
            // character gives the bits 1,1,0,0,0 = 24, which is "s".
            if (value >= mid) {
                ch = (ch << 1) | 1;
                range[0] = mid;
            } else {
                ch = ch << 1;
                range[1] = mid;
            }
            evenBit = !evenBit;
            if (++bit == 5) {
                hash.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return hash.toString();
    }

    /**
     * Centre of the geohash cell, in GeoJSON order: {longitude, latitude}.
     */
    public static double[] decodeGeohash(String geohash) {
        double[] latRange = {-90.0, 90.0};
        double[] lngRange = {-180.0, 180.0};
        boolean evenBit = true;
        for (int i = 0; i < geohash.length(); i++) {
            // Upper case is accepted; a character outside BASE32 gives -1, which has every bit
            // set, so it decodes like 'z'.
            int cd = BASE32.indexOf(Character.toLowerCase(geohash.charAt(i)));
            // Masks 16 down to 1 read the character's five bits from the highest, in the order the
            // encoder shifted them in; "s" decodes to {22.5, 22.5}.
            for (int mask = 16; mask > 0; mask >>= 1) {
                double[] range = evenBit ? lngRange : latRange;
                double mid = (range[0] + range[1]) / 2;
                if ((cd & mask) != 0) {
                    range[0] = mid;
                } else {
                    range[1] = mid;
                }
                evenBit = !evenBit;
            }
        }
        return new double[]{(lngRange[0] + lngRange[1]) / 2, (latRange[0] + latRange[1]) / 2};
    }
}
