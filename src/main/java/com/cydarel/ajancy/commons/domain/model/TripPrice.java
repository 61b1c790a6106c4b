/*
 * Carries a trip's price, its total price and a list of coupon usage strings, with Jackson mapping
 * the last two to the JSON keys total_price and coupon_usage.
 */
package com.cydarel.ajancy.commons.domain.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class TripPrice {

    private Long price;
    @JsonProperty("total_price")
    private Long totalPrice;
    @JsonProperty("coupon_usage")
    private ArrayList<String> couponUsage;

    /**
     * Leaves every field null; this is the no-argument constructor Jackson can use to build an
     * instance before it fills the fields.
     */
    public TripPrice() {
    }

    /**
     * Sets only the base price, so totalPrice and couponUsage stay null until they are set.
     */
    public TripPrice(Long price) {
        this.price = price;
    }

    public TripPrice(Long price, Long totalPrice, ArrayList<String> couponUsage) {
        this.price = price;
        this.totalPrice = totalPrice;
        this.couponUsage = couponUsage;
    }

    public ArrayList<String> getCouponUsage() {
        return couponUsage;
    }

    public void setCouponUsage(ArrayList<String> couponUsage) {
        this.couponUsage = couponUsage;
    }

    public Long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }
}
