/*
 * Holds the fixed version and app name strings that the meta factories read.
 */
package com.cydarel.ajancy.passenger.presentation.meta;

public class BuildInfo {

    public BuildInfo() {

    }

    String getVersion() {
        return "1.3.1";
    }

    String getAppName() {
        return "passenger";
    }

}
