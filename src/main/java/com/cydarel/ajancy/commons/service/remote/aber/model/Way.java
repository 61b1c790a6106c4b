package com.cydarel.ajancy.commons.service.remote.aber.model;

/**
 * One stop of a TripRequest's "ways" (the v1 request, which nothing sends any more); no member of
 * it is read.
 */
public class Way {
}
