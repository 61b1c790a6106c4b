/*
 * JSON:API resource of type "Transaction" holding a date, a whole-number price and two string
 * attributes, behalf and payDevice. The date travels as a string in pattern
 * yyyy-MM-dd'T'HH:mm:ssZ, read and written in the Iran time zone, so the numeric offset in the
 * text is that zone's offset.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Date;

@Type("Transaction")
public class TransactionDto extends Resource {

    @JsonFormat(
            shape = JsonFormat.Shape.STRING,
            pattern = "yyyy-MM-dd'T'HH:mm:ssZ",
            locale = "en",
            timezone = "Iran")
    private Date date;

    /**
     * A boxed Long, so it stays null when the payload omits price.
     */
    private Long price;

    private String behalf;

    private String payDevice;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public String getBehalf() {
        return behalf;
    }

    public void setBehalf(String behalf) {
        this.behalf = behalf;
    }

    public String getPayDevice() {
        return payDevice;
    }

    public void setPayDevice(String payDevice) {
        this.payDevice = payDevice;
    }
}
