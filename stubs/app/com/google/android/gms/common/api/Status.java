// Stand-in for Google Play services base: a status code of an API call (0 is success).
package com.google.android.gms.common.api;

public final class Status implements Result {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        // The real Status prints the code's name instead.
        return "Status{statusCode=" + statusCode + "}";
    }
}
