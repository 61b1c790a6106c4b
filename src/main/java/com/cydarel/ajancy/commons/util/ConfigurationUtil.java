/*
 * Static helpers that read build constants and the current resource configuration; nothing is
 * cached, so each call reads them again.
 */
package com.cydarel.ajancy.commons.util;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

/**
 * Device and configuration facts the app sends to the server or styles its views by.
 */
public class ConfigurationUtil {

    /**
     * Hardware id sent with token requests: built from the device's build facts, so it stays the
     * same across installs on one device.
     */
    public static String hwid() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL
                + Build.PRODUCT + Build.HARDWARE;
        // The two string hash codes become the high and low halves of the UUID, sign-extended from
        // int, so equal build facts always give the same id.
        return new UUID(device.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    public static boolean isInPersianLanguage(Context context) {
        // Compares only the language code, so any "fa" locale counts, whatever its country.
        return "fa".equals(context.getResources().getConfiguration().locale.getLanguage());
    }
}
