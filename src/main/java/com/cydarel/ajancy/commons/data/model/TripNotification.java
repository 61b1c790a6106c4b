/*
 * Pairs a remote TripDto with the int id of the notification that carries it. The constructor sets
 * both, and the setters replace either one with no checks on the values.
 */
package com.cydarel.ajancy.commons.data.model;

import com.cydarel.ajancy.commons.service.remote.aber.model.TripDto;

public class TripNotification {
    private int notificationId ;
    private TripDto trip;

    public TripNotification(int notificationId, TripDto trip) {
        this.notificationId = notificationId;
        this.trip = trip;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public TripDto getTrip() {
        return trip;
    }

    public void setTrip(TripDto trip) {
        this.trip = trip;
    }
}
