/*
 * Holds a place's center as a single string, kept unparsed here.
 */
package com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.search_place_model;

public class Location {
    public String center;
}
