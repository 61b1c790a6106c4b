package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model;

/**
 * Answer of the v1 price request, which nothing sends any more (TripPrice serves v1.1); no member
 * of it is read.
 */
public class PriceResponse {
}
