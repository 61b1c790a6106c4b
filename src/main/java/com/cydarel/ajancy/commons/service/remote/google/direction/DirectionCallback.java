/*
 * Receives the outcome of a directions lookup: the parsed result with its raw body, or the
 * failure.
 */
package com.cydarel.ajancy.commons.service.remote.google.direction;

import com.cydarel.ajancy.commons.service.remote.google.direction.model.Direction;

public interface DirectionCallback {

    void onDirectionSuccess(Direction direction, String rawBody);

    void onDirectionFailure(Throwable t);
}
