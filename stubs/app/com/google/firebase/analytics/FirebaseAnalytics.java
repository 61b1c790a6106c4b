// Stand-in for Firebase Analytics (it needs a device's Play services): one instance per process,
// whose making is logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
            Log.i("FirebaseAnalytics", "Analytics stand-in ready for " + context.getPackageName());
        }
        return instance;
    }
}
