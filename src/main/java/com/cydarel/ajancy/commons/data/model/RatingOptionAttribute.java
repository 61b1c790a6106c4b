/*
 * Carries only the option text, with no id, and is filled through its setter.
 */
package com.cydarel.ajancy.commons.data.model;

/**
 * The "attributes" object of a rating option in the server answer.
 */
public class RatingOptionAttribute {

    private String option;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
