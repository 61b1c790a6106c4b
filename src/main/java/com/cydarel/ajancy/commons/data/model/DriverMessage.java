/*
 * Keeps one message addressed to a driver as a plain bean: the id that Persistable exposes, a
 * title, the text, the owning driverId and a date. Every field is an object type and the
 * no-argument constructor leaves all of them null, so readers must expect missing values.
 */
package com.cydarel.ajancy.commons.data.model;

/**
 * Message shown to a driver; date is epoch milliseconds.
 */
public class DriverMessage implements Persistable {

    private String id;
    private String title;
    private String driverId;
    private String text;
    private Long date;

    public DriverMessage() {
    }

    /**
     * Arguments come in stored order, with driverId third and text fourth, not in the order the
     * getters are listed; swapping them compiles without error because both are String.
     */
    public DriverMessage(String id, String title, String driverId, String text, Long date) {
        this.id = id;
        this.title = title;
        this.driverId = driverId;
        this.text = text;
        this.date = date;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

}
