package com.cydarel.ajancy.commons.event;

/* Base class of the non-error events posted on the event bus. */
public class Event {

}
