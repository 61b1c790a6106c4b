/*
 * One tickable rating reason, keyed by id. The constructor sets only the id and the option text,
 * so isChecked always starts false and changes only through setIsChecked.
 */
package com.cydarel.ajancy.commons.data.model;

/**
 * Reason a passenger can tick when rating a trip; the text comes from the "attributes" object
 * of the server answer. Whether it is ticked is kept in memory only.
 */
public class RatingOption extends BaseRatingOption implements Persistable {

    private String id;
    private String option;
    /**
     * Not a constructor argument; it is set through setIsChecked and read back through
     * isChecked().
     */
    private boolean isChecked;

    public RatingOption() {
    }

    public RatingOption(String id, String option) {
        this.id = id;
        this.option = option;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

}
