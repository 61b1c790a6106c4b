package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model;

/**
 * The "interrupt" part of an UpdateTripRequest, which nothing sends; no member of it is read.
 */
public class InterruptRequest {
}
