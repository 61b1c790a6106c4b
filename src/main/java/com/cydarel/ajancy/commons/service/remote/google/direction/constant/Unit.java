package com.cydarel.ajancy.commons.service.remote.google.direction.constant;

/**
 * Specifies the unit system to use when displaying distance values.
 */
public class Unit {
    /**
     * specifies usage of the metric system.
     * Distances will be displayed in kilometers and meters.
     */
    public static final String METRIC = "metric";

    /**
     * specifies usage of the Imperial (English) system.
     * Distances will be displayed in miles and feet.
     */
    public static final String IMPERIAL = "imperial";
}
