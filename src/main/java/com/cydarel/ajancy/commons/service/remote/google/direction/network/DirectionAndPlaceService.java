/*
 * Declares the Directions web service calls for Retrofit; both methods hit the same relative path
 * with identical query parameters and differ only in return type.
 */
package com.cydarel.ajancy.commons.service.remote.google.direction.network;

import static com.cydarel.ajancy.commons.service.remote.google.direction.constant.DirectionUrl.DIRECTION_API_URL;

import com.cydarel.ajancy.commons.service.remote.google.direction.model.Direction;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface DirectionAndPlaceService {

    /**
     * Returns a Call, run with execute or enqueue; Retrofit leaves out any query parameter whose
     * value is null, so optional values such as avoid or transit_mode can be passed as null.
     */
    @GET(DIRECTION_API_URL)
    Call<Direction> getDirection(@Query("origin") String origin,
                                 @Query("destination") String destination,
                                 @Query("mode") String mode,
                                 @Query("departure_time") String departureTime,
                                 @Query("language") String language,
                                 @Query("units") String unit,
                                 @Query("avoid") String avoid,
                                 @Query("transit_mode") String transitMode,
                                 @Query("alternatives") boolean alternative);

    /**
     * Same request as getDirection, but deferred as an Observable, which needs the RxJava adapter
     * registered in DirectionAndPlaceConnection; alternatives is a primitive, so it is always
     * sent.
     */
    @GET(DIRECTION_API_URL)
    Observable<Direction> getDirectionObservable(@Query("origin") String origin,
                                          @Query("destination") String destination,
                                          @Query("mode") String mode,
                                          @Query("departure_time") String departureTime,
                                          @Query("language") String language,
                                          @Query("units") String unit,
                                          @Query("avoid") String avoid,
                                          @Query("transit_mode") String transitMode,
                                          @Query("alternatives") boolean alternative);

}
