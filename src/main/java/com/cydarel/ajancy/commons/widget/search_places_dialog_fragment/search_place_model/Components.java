/*
 * Plain holder for a place's address parts: country, province, city, and lists of districts and
 * localities.
 */
package com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.search_place_model;

import java.util.ArrayList;

public class Components {
    public String country;
    public String province;
    public String city;
    public ArrayList<String> districts;
    public ArrayList<String> localities;

}
