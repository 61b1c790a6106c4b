/*
 * Entry point of the fluent request chain: request(), then from(origin), then to(destination),
 * each step a new object.
 */
package com.cydarel.ajancy.commons.service.remote.google.direction;

import com.cydarel.ajancy.commons.service.remote.google.direction.request.DirectionOriginRequest;

public class GoogleDirection {
    public static DirectionOriginRequest request() {
        return new DirectionOriginRequest();
    }

}
