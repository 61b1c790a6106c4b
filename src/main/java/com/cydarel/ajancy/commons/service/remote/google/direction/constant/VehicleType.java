package com.cydarel.ajancy.commons.service.remote.google.direction.constant;

/**
 * Transit vehicle types.
 */
public class VehicleType {

    /**
     * train.
     */
    public static final String RAIL = "RAIL";

    /**
     * commuter train.
     */
    public static final String COMMUTER_TRAIN = "COMMUTER_TRAIN";

    /**
     * high speed train.
     */
    public static final String HIGH_SPEED_TRAIN = "HIGH_SPEED_TRAIN";

    /**
     * heavy rail train.
     */
    public static final String HEAVY_RAIL = "HEAVY_RAIL";

    /**
     * metro rail.
     */
    public static final String METRO_RAIL = "METRO_RAIL";

    /**
     * train using a monorail as a track.
     */
    public static final String MONORAIL = "MONORAIL";

    /**
     * funicular.
     */
    public static final String FUNICULAR = "FUNICULAR";

    /**
     * bus transport.
     */
    public static final String BUS = "BUS";

    /**
     * long distance bus transport.
     */
    public static final String INTERCITY_BUS = "INTERCITY_BUS";

    /**
     * trolleybus.
     */
    public static final String TROLLEYBUS = "TROLLEYBUS";

    /**
     * share taxi.
     */
    public static final String SHARE_TAXI = "SHARE_TAXI";

    /**
     * tram transport.
     */
    public static final String TRAM = "TRAM";

    /**
     * underground rail.
     */
    public static final String SUBWAY = "SUBWAY";

    /**
     * a ferry boat.
     */
    public static final String FERRY = "FERRY";

    /**
     * cable car.
     */
    public static final String CABLE_CAR = "CABLE_CAR";

    /**
     * gondola lift.
     */
    public static final String GONDOLA_LIFT = "GONDOLA_LIFT";

    /**
     * any other vehicle type.
     */
    public static final String OTHER = "OTHER";
}
