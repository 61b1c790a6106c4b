package com.cydarel.ajancy.commons.service.remote.google.direction.constant;

/**
 * Values for the avoid query parameter, kept as plain strings so they go straight into the query.
 */
public class AvoidType {
    /**
     * indicates that the calculated route should avoid toll roads/bridges.
     */
    public static final String TOLLS = "tolls";

    /**
     * indicates that the calculated route should avoid highways.
     */
    public static final String HIGHWAYS = "highways";

    /**
     * indicates that the calculated route should avoid indoor steps for walking and transit directions.
     */
    public static final String INDOOR = "indoor";

    /**
     * indicates that the calculated route should avoid ferries where available.
     */
    public static final String FERRIES = "ferries";
}
