/*
 * Wraps a location-settings check result so callers can ask whether the user must change device
 * settings, and can get the Status needed to start that change.
 */
package com.cydarel.ajancy.commons.service.local;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * The class holds the result of google api asynchronous call to check location settings.
 *
 */
public class AberLocationSettingsResult {
    private LocationSettingsResult settingsResult;

    public AberLocationSettingsResult(LocationSettingsResult settingsResult) {
        this.settingsResult = settingsResult;
    }

    /**
     * True only when the status code equals RESOLUTION_REQUIRED; success and every other code give
     * false.
     */
    public boolean rrsolutionRequired() {
        return settingsResult.getStatus().getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
    }

    public Status status() {
        return settingsResult.getStatus();
    }
}
