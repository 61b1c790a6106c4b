/*
 * Names the payment methods with integer codes, which Jackson writes through getValue. fromValue
 * maps a code back; for example, 2 gives CREDIT.
 */
package com.cydarel.ajancy.commons.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Available payment methods
 */
public enum PaymentMethod {
    CREDIT(2), CASH(1), UNKNOWN(10);

    private int value;

    @JsonCreator
    private PaymentMethod(int value) {
        this.value = value;
    }

    @JsonValue
    public int getValue() {
        return value;
    }

    public static PaymentMethod fromValue(Integer value) {
        PaymentMethod status;
        // Codes other than 1 and 2, including UNKNOWN's own 10, fall to the default case. A null
        // argument throws NullPointerException when it is unboxed.
        switch (value) {
            case 1:
                status = CASH;
                break;
            case 2:
                status = CREDIT;
                break;
            default:
                status = UNKNOWN;
        }
        return status;
    }

}
