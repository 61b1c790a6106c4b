/*
 * One search result: a name with its address components and location.
 */
package com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.search_place_model;

public class SearchPlacesModel {
    public String name;
    public Components components;
    public Location location;
}
