/*
 * Holds one message shown to a passenger, keyed by its string id through Persistable's getId.
 * Every field is a nullable reference, so a message built with the empty constructor has all
 * fields null until set.
 */
package com.cydarel.ajancy.commons.data.model;

/**
 * Message in the passenger's in-app message list; date is epoch milliseconds.
 */
public class PassengerMessage implements Persistable {

    private String id;
    private String title;
    /**
     * Links the message to its passenger only by id; nothing here checks that the passenger
     * exists.
     */
    private String passengerId;
    private String text;
    /**
     * Boxed, so a missing date is null rather than 0; check for null before turning it into a
     * Date.
     */
    private Long date;

    public PassengerMessage() {
    }

    public PassengerMessage(String id, String title, String passengerId, String text, Long date) {
        this.id = id;
        this.title = title;
        this.passengerId = passengerId;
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

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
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
