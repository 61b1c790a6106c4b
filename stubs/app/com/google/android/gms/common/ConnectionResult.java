// Stand-in for Google Play services base: the outcome of connecting a GoogleApiClient.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
}
