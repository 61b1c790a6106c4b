/*
 * Checks that PushMessageCode.fromCode turns each numeric code from the server into its enum
 * constant. Codes outside the known set must come back as UNKNOWN rather than throw or return
 * null.
 */
package com.cydarel.ajancy.commons.service.remote.aber.push.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The push codes the server sends, as PassengerPushMessageHandler routes them. */
public class PushMessageCodeTest {

    @Test
    public void mapsTheServersCodes() {
        assertEquals(PushMessageCode.TRIP_ACCEPTED, PushMessageCode.fromCode(101));
        assertEquals(PushMessageCode.DRIVER_ARRIVED, PushMessageCode.fromCode(103));
        assertEquals(PushMessageCode.TRIP_LOAD, PushMessageCode.fromCode(104));
        assertEquals(PushMessageCode.TRIP_COMPLETED, PushMessageCode.fromCode(105));
        assertEquals(PushMessageCode.TRIP_CANCELED_BY_DRIVER, PushMessageCode.fromCode(107));
        assertEquals(PushMessageCode.TRIP_CANCELED_BY_OPERATOR, PushMessageCode.fromCode(108));
        assertEquals(PushMessageCode.TRIP_EXPIRED, PushMessageCode.fromCode(109));
        assertEquals(PushMessageCode.RESERVE_TRIP_ACCEPTED, PushMessageCode.fromCode(112));
        assertEquals(PushMessageCode.QUEUE_APPROVED, PushMessageCode.fromCode(700));
        // credit changes come as 800; anything else is unknown and ignored
        assertEquals(PushMessageCode.CHANGE_CREDIT, PushMessageCode.fromCode(800));
        // One probe lies between the trip codes and 700 and one lies above 800, so the UNKNOWN
        // fallback is checked on both sides of the known codes.
        assertEquals(PushMessageCode.UNKNOWN, PushMessageCode.fromCode(200));
        assertEquals(PushMessageCode.UNKNOWN, PushMessageCode.fromCode(999));
    }
}
