/*
 * Lists the steps a passenger booking can be in, from setup through address and price lookup,
 * instant or reserved confirmation, the trip itself, cancelling and logout. PresenterStateMachine
 * gives each constant its own error listener, so a new constant needs no extra wiring there.
 */
package com.cydarel.ajancy.passenger.presentation.booking;

public enum BookingState {
    ZERO,
    INITIALIZING,
    INITIALIZED,
    WAITING_VIEW,
    START,
    FINDING_ORIGIN_ADDRESS_AND_NEARBY_CABS,
    FINDING_DESTINATION_ADDRESS,
    GETTING_DIRECTION_AND_PRICE,

    RESERVE_TIME_CONFIRMED_AT_THE_FIRST,
    RESERVE_ORIGIN_CONFIRMED,

    INSTANT_ORIGIN_CONFIRMED,
    INSTANT_DESTINATION_CONFIRMED,
    
    RESERVE_DESTINATION_CONFIRMED,
    RESERVE_TIME_CONFIRMED_AT_THE_END,


    WAITING_INSTANT_DRIVER_ACCEPTANCE,
    TRIP_ACCEPTED,
    TRIP_DRIVER_ARRIVED,
    TRIP_STARTED,
    TRIP_COMPLETED,
    DESTROYING,

    FINDING_ORIGIN_ADDRESS_AND_NEARBY_CABS_COMPLETED,
    FINDING_DESTINATION_ADDRESS_COMPLETED,
    GETTING_DIRECTION_AND_PRICE_COMPLETED,
    SENDING_INSTANT_REQUEST,
    CANCELING_INSTANT_TRIP,
    FINDING_NEARBY_CABS,
    LOGGING_OUT,
    ADDING_NEXT_DESTINATION,
    ADD_NEXT_DESTINATION_COMPLETED,

    ;
}
