package com.cydarel.ajancy.commons.service.remote.aber.push.model;

/**
 * Push codes that came from backend.
 */
public enum PushMessageCode {
    /**
     * New trip is available to accept by driver.
     */
    NEW_TRIP(100),
    /**
     * A trip is accepted by a driver.
     */
    TRIP_ACCEPTED(101),
    /**
     * This code is for someone else who doesn't accept the trip.
     */
    TRIP_ACCEPTED_BY_ANOTHER_DRIVER(102),
    /**
     * Driver arrived to the place where passenger is waiting.
     */
    DRIVER_ARRIVED(103),
    /**
     * Passenger has cancelled the trip.
     */
    TRIP_CANCELED_BY_PASSENGER(106),
    /**
     * Driver has cancelled the trip.
     */
    TRIP_CANCELED_BY_DRIVER(107),
    /**
     * Operator has cancelled the trip.
     */
    TRIP_CANCELED_BY_OPERATOR(108), TRIP_EXPIRED(109),
    /**
     * Assigned driver is going to start reserved trip.
     */
    RESERVE_TRIP_START(110),
    RESERVE_TRIP_ACCEPTED(112),
    /**
     * Declaration order does not follow the numeric codes, so ordinal() does not match getValue()
     * order.
     */
    TRIP_LOAD(104),
    /**
     * Trip completed
     */
    TRIP_COMPLETED(105),

    QUEUE_APPROVED(700),

    /**
     * getValue() gives 200, but fromCode(200) returns UNKNOWN, so fromCode(getValue()) does not
     * return this constant.
     */
    CHANGE_CREDIT(200),

    /**
     * Any code without a case below, including 500 itself, maps here.
     */
    UNKNOWN(500);

    PushMessageCode(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }


    // The incoming code for CHANGE_CREDIT is 800, unlike its own value.
    public static PushMessageCode fromCode(int code) {
        // The mapping is spelled out here rather than derived from value, so a new constant also
        // needs its own case here.
        switch (code) {
            case 100:
                return PushMessageCode.NEW_TRIP;

            case 101:
                return PushMessageCode.TRIP_ACCEPTED;

            case 102:
                return PushMessageCode.TRIP_ACCEPTED_BY_ANOTHER_DRIVER;

            case 103:
                return PushMessageCode.DRIVER_ARRIVED;

            case 104:
                return PushMessageCode.TRIP_LOAD;

            case 105:
                return PushMessageCode.TRIP_COMPLETED;

            case 106:
                return PushMessageCode.TRIP_CANCELED_BY_PASSENGER;

            case 107:
                return PushMessageCode.TRIP_CANCELED_BY_DRIVER;

            case 108:
                return PushMessageCode.TRIP_CANCELED_BY_OPERATOR;

            case 109:
                return PushMessageCode.TRIP_EXPIRED;

            case 110:
                return PushMessageCode.RESERVE_TRIP_START;

            case 112:
                return PushMessageCode.RESERVE_TRIP_ACCEPTED;

            case 700:
                return PushMessageCode.QUEUE_APPROVED;

            case 800:
                return PushMessageCode.CHANGE_CREDIT;

            default:
                return PushMessageCode.UNKNOWN;
        }
    }
}
