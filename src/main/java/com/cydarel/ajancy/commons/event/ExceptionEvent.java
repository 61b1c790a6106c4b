/*
 * Event that carries a Throwable in a private final field.
 */
package com.cydarel.ajancy.commons.event;

public class ExceptionEvent extends Event {

    private final Throwable throwable;

    public ExceptionEvent(final Throwable throwable) {
        this.throwable = throwable;
    }

}
