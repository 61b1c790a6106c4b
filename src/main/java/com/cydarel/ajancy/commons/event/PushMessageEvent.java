/*
 * Trip event that also carries a PushMessageCode; both fields are public and mutable.
 */
package com.cydarel.ajancy.commons.event;

import com.cydarel.ajancy.commons.service.remote.aber.push.model.PushMessageCode;

public class PushMessageEvent extends TripEvent {
    public PushMessageCode code;
}
