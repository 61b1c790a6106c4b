/*
 * Event that carries one text message, set once at construction.
 */
package com.cydarel.ajancy.commons.event;

public class MessageEvent extends Event {

    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
