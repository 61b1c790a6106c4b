/*
 * Record of one credit movement for the user, keyed by id: when it happened, the amount, and a
 * free-text behalf field. Every field is boxed or a reference, so all of them may be null after
 * the empty constructor.
 */
package com.cydarel.ajancy.commons.data.model;

/**
 * Credit transaction of the user; date is epoch milliseconds.
 */
public class Transaction implements Persistable {

    private String id;
    private Long date;
    /**
     * Whole-number amount kept as a Long; no unit or currency is stored with it.
     */
    private Long price;
    private String behalf;

    public Transaction() {
    }

    public Transaction(String id, Long date, Long price, String behalf) {
        this.id = id;
        this.date = date;
        this.price = price;
        this.behalf = behalf;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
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

}
