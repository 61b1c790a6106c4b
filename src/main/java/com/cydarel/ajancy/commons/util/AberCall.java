/*
 * Builds an ACTION_CALL intent for a tel: URI and starts it from the given activity; this dials at
 * once, without the dialler's confirmation screen.
 */
package com.cydarel.ajancy.commons.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

/**
 * Places a phone call from an activity.
 */
public class AberCall {

    /**
     * No instances are made; only the static method is used.
     */
    private AberCall() {
    }

    /**
     * Without the CALL_PHONE permission nothing is dialled; the permission is asked for instead and
     * the user has to tap again once it is granted.
     */
    public static void callNumber(Activity activity, String number) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in the activity's onRequestPermissionsResult with request code 1;
            // nothing here dials afterwards.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            activity.startActivity(callIntent);
        }
    }
}
