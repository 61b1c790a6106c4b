/*
 * Holds a trip's rating as a number plus an optional comment. Because id is the trip id rather
 * than an id of its own, the getId that Persistable requires returns the trip id.
 */
package com.cydarel.ajancy.commons.data.model;

/**
 * Rating given to a trip; id is the trip id.
 */
public class TripRate implements Persistable {

    private String id;
    /**
     * Boxed, so an unset rating is null, not 0.
     */
    private Integer rate;
    private String comment;

    public TripRate() {
    }

    public TripRate(String id, Integer rate, String comment) {
        this.id = id;
        this.rate = rate;
        this.comment = comment;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
