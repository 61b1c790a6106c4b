/*
 * Jackson-bound holder for the remaining credit amount, read from the remain_credit JSON key.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.credit.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreditDto {

    @JsonProperty("remain_credit")
    Long remainCredit;

    public CreditDto() {
    }

    public Long getRemainCredit() {
        return remainCredit;
    }

    public void setRemainCredit(Long remainCredit) {
        this.remainCredit = remainCredit;
    }
}
