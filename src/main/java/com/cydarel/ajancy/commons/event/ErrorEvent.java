package com.cydarel.ajancy.commons.event;

/* Base class of the error events posted on the event bus. */
public class ErrorEvent {

}
