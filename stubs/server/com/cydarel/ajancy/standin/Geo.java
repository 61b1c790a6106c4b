/*
 * Part of the stand-in for the app's API server (the real one, api.service-two.example, is not
 * served): geohash decoding and encoding, distances, Google's encoded polyline, and a small
 * in-memory list of places in Tehran that the stand-in's geocoding searches and that reverse
 * geocoding names the nearest of.
 */
package com.cydarel.ajancy.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Geo {
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

    private Geo() {
    }

    /** A place of the in-memory list: English and Persian name, district, point. */
    static final class Place {
        final String name;
        final String nameFa;
        final int district;
        final double lat;
        final double lng;

        Place(String name, String nameFa, int district, double lat, double lng) {
            this.name = name;
            this.nameFa = nameFa;
            this.district = district;
            this.lat = lat;
            this.lng = lng;
        }
    }

    static final List<Place> PLACES = new ArrayList<>();

    static {
        PLACES.add(new Place("Azadi Square", "میدان آزادی", 9, 35.6997, 51.3380));
        PLACES.add(new Place("Tajrish Square", "میدان تجریش", 1, 35.8045, 51.4340));
        PLACES.add(new Place("Vanak Square", "میدان ونک", 3, 35.7571, 51.4097));
        PLACES.add(new Place("Enghelab Square", "میدان انقلاب", 6, 35.7009, 51.3912));
        PLACES.add(new Place("Valiasr Square", "میدان ولیعصر", 6, 35.7125, 51.4072));
        PLACES.add(new Place("Tehran Grand Bazaar", "بازار بزرگ تهران", 12, 35.6722, 51.4215));
        PLACES.add(new Place("Milad Tower", "برج میلاد", 2, 35.7448, 51.3753));
        PLACES.add(new Place("Imam Khomeini Airport", "فرودگاه امام خمینی", 0, 35.4161, 51.1522));
        PLACES.add(new Place("Mehrabad Airport", "فرودگاه مهرآباد", 9, 35.6892, 51.3134));
        PLACES.add(new Place("University of Tehran", "دانشگاه تهران", 6, 35.7036, 51.3958));
        PLACES.add(new Place("Tehran Railway Station", "ایستگاه راه آهن تهران", 11, 35.6595, 51.3954));
        PLACES.add(new Place("Haft-e Tir Square", "میدان هفت تیر", 7, 35.7153, 51.4262));
        PLACES.add(new Place("Imam Hossein Square", "میدان امام حسین", 13, 35.7024, 51.4452));
        PLACES.add(new Place("Mellat Park", "پارک ملت", 3, 35.7790, 51.4160));
        PLACES.add(new Place("Sadeghieh Square", "میدان صادقیه", 2, 35.7225, 51.3350));
    }

    /** Centre of a geohash cell as {lat, lng}; IllegalArgumentException for a bad hash. */
    static double[] decode(String hash) {
        if (hash == null || hash.isEmpty()) {
            throw new IllegalArgumentException("empty geohash");
        }
        double[] lat = {-90, 90};
        double[] lng = {-180, 180};
        boolean even = true;
        for (char c : hash.toLowerCase(Locale.ROOT).toCharArray()) {
            int cd = BASE32.indexOf(c);
            if (cd < 0) {
                throw new IllegalArgumentException("bad geohash character " + c);
            }
            for (int mask = 16; mask > 0; mask >>= 1) {
                double[] range = even ? lng : lat;
                double mid = (range[0] + range[1]) / 2;
                if ((cd & mask) != 0) {
                    range[0] = mid;
                } else {
                    range[1] = mid;
                }
                even = !even;
            }
        }
        return new double[]{(lat[0] + lat[1]) / 2, (lng[0] + lng[1]) / 2};
    }

    static String encode(double latitude, double longitude, int precision) {
        double[] lat = {-90, 90};
        double[] lng = {-180, 180};
        StringBuilder sb = new StringBuilder();
        boolean even = true;
        int bit = 0;
        int ch = 0;
        while (sb.length() < precision) {
            double[] range = even ? lng : lat;
            double value = even ? longitude : latitude;
            double mid = (range[0] + range[1]) / 2;
            if (value >= mid) {
                ch |= 16 >> bit;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            even = !even;
            if (bit < 4) {
                bit++;
            } else {
                sb.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return sb.toString();
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The point the given metres away in the given bearing (radians clockwise from north). */
    static double[] offset(double lat, double lng, double meters, double bearing) {
        return new double[]{lat + meters * Math.cos(bearing) / 111320.0,
                lng + meters * Math.sin(bearing) / (111320.0 * Math.cos(Math.toRadians(lat)))};
    }

    /** Distance by road, taken as 1.3 times the straight line. */
    static long roadMeters(double[] a, double[] b) {
        return Math.round(meters(a[0], a[1], b[0], b[1]) * 1.3);
    }

    /** Driving time in seconds at an average town speed of 25 km/h. */
    static long seconds(long meters) {
        return Math.round(meters / (25000.0 / 3600.0));
    }

    static String distanceText(long meters) {
        return meters < 1000 ? meters + " m" : String.format(Locale.ROOT, "%.1f km", meters / 1000.0);
    }

    static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        return minutes < 60 ? minutes + " mins" : (minutes / 60) + " hours " + (minutes % 60) + " mins";
    }

    /** Google's encoded polyline of the points. */
    static String polyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long prevLat = 0;
        long prevLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - prevLat, sb);
            encodeValue(lng - prevLng, sb);
            prevLat = lat;
            prevLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    static Place nearest(double lat, double lng) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : PLACES) {
            double d = meters(lat, lng, p.lat, p.lng);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    /** Address of a point, named after the nearest place of the list, in Persian or English. */
    static String address(double lat, double lng, boolean persian) {
        Place p = nearest(lat, lng);
        long d = Math.round(meters(lat, lng, p.lat, p.lng) / 10.0) * 10;
        if (d > 40000) {
            return String.format(Locale.ROOT, "%.5f, %.5f", lat, lng);
        }
        if (persian) {
            return d < 50 ? "تهران، " + p.nameFa : "تهران، " + d + " متری " + p.nameFa;
        }
        return d < 50 ? "Tehran, " + p.name : "Tehran, " + d + " m from " + p.name;
    }

    /** Places whose English or Persian name holds the query, ignoring case. */
    static List<Place> search(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<Place> result = new ArrayList<>();
        for (Place p : PLACES) {
            if (!q.isEmpty() && (p.name.toLowerCase(Locale.ROOT).contains(q) || p.nameFa.contains(q))) {
                result.add(p);
            }
        }
        return result;
    }
}
