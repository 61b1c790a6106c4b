/*
 * Retrofit contract for map lookups. It fetches location and time estimates for a list of
 * geohashes, forward-geocodes a place name into search results, and reverse-geocodes a hash into
 * an address.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.place.model.model;

import com.cydarel.ajancy.commons.domain.model.LocationAndEstimatedTimeV2;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.place.model.AddressWrapper;
import com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.search_place_model.SearchPlacesModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface PlaceEndpoint {
    /**
     * The vendor Accept header asks for version 1.1 of the response format, for this call only.
     */
    @Headers("Accept: application/vnd.aber.v1.1+json")
    @POST("/map/distance")
    Observable<List<LocationAndEstimatedTimeV2>> getLocationAndEstimatedTime(@Body LocationAndEstimationRequestV2 locationAndEstimationRequest);


    @GET("/map/geocode/{place_name}")
    Observable<List<SearchPlacesModel>> getAddressByName(@Path("place_name") String placeName);

    /**
     * The hash is sent as a path segment, which Retrofit URL-encodes.
     */
    @GET("/map/geocode/reverse/{hashCode}")
    Observable<AddressWrapper> getLocationName(@Path("hashCode") String hashCode);
}
