/*
 * Lists three badge item kinds, each tied to a fixed integer code from 0 to 2 that getValue
 * returns.
 */
package com.cydarel.ajancy.commons.domain.model;

public enum BadgeItemType {

    ACCEPTED_RESERVED_TRIP(0),

    PENDING_INSTANT_TRIP(1),

    PENDING_RESERVED_TRIP(2);


    private int value;

    BadgeItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
