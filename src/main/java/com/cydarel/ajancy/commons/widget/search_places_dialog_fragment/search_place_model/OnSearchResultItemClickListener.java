/*
 * Callback contract through which a picked search result hands back its LatLng coordinates.
 */
package com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.search_place_model;

import com.google.android.gms.maps.model.LatLng;

public interface OnSearchResultItemClickListener {
    void getItemLatLng(LatLng latLng);
}
