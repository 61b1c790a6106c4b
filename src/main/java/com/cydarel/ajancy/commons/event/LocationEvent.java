/*
 * Event that carries a coordinate pair as boxed Doubles, so either value may be null.
 */
package com.cydarel.ajancy.commons.event;

public class LocationEvent extends Event {

    public final Double latitude;
    public final Double longitude;

    public LocationEvent(Double latitude, Double longitude) {

        this.latitude = latitude;
        this.longitude = longitude;
    }


}
