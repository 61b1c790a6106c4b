/*
 * Carries the payment type as the raw string from the payment_type JSON field and turns it into a
 * PaymentMethod only when read.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cydarel.ajancy.commons.data.model.PaymentMethod;

public class PaymentMethodDto {

    public PaymentMethodDto() {
    }

    public PaymentMethodDto(String method) {
        this.method = method;
    }

    @JsonProperty("payment_type")
    private String method;

    public PaymentMethod getMethod() {
        // Parsing happens on every call; a null or non-numeric string throws
        // NumberFormatException.
        return PaymentMethod.fromValue(Integer.valueOf(this.method));
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
