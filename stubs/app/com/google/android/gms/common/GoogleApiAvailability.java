// Stand-in for Google Play services base: reports the stand-in Play services as available.
// GOOGLE_PLAY_SERVICES_VERSION_CODE is the value of the 17.0.0 client libraries.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS, unlike the real check of the installed services.
        return ConnectionResult.SUCCESS;
    }
}
