/*
 * Lists the states a driver can be in, with UNKNOWN as a separate catch-all value.
 */
package com.cydarel.ajancy.commons.data.model;

import java.io.Serializable;

/**
 * Driver's event status machine
 */
public enum DriverStatus implements Serializable {
    OUT_OF_SERVICE,
    READY_FOR_SERVICE,
    ON_THE_ROAD_TO_PASSENGER,
    WAITING_FOR_PICKING_UP,
    SERVICING_PASSENGER,
    UNLOADING_PASSENGER,
    UNKNOWN
}
