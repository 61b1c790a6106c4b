/*
 * Declares the Retrofit routes for vehicles, each returning an RxJava Observable: nearby search,
 * state change, reads and coordinate updates. Two methods read the same vehicle route. The
 * coordinate route has two overloads that differ in body type, query and result type.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.vehicle;

import com.cydarel.ajancy.commons.data.model.Vehicle;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.vehicle.model.VehicleStateWrapper;
import com.cydarel.ajancy.commons.service.remote.aber.model.LocationHashUpdateDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.LocationUpdateDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.VehicleDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.VehicleDtoV2;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface VehicleEndpoint {

    /**
     * This explicit Accept header asks for the v1.2 media type. AcceptHeaderInterceptor adds its
     * v1 default only when no Accept header is present, so this value is kept.
     */
    @GET("/vehicles/find")
    @Headers("Accept: application/vnd.aber.v1.2+json")
    Observable<VehicleDtoV2> findNearbyCabs(@Query("lat") Double lat,
                                     @Query("lng") Double lng);

    /**
     * The state travels inside VehicleStateWrapper, and the server answers with the updated
     * vehicle.
     */
    @PUT("/vehicles/{id}/state")
    Observable<VehicleDto> updateState(@Path("id") String id,
                                @Body VehicleStateWrapper stateWrapper);

    @GET("/vehicles/{id}")
    Observable<VehicleDto> getObservable(@Path("id") String id);

    /**
     * Uses the same route as getObservable but appends the filter and with query values; Retrofit
     * leaves out any of them passed as null.
     */
    @GET("/vehicles/{id}")
    Observable<VehicleDto> getVehicleLocation(@Path("id") String id,
                                       @Query("filter") String currentLocation,
                                       @Query("with") String trip);

    /**
     * Sends many location records in one list body.
     */
    @POST("/vehicles/LocationUpdateDto")
    Observable<Void> sendVehcleCacheLocation(@Body List<LocationUpdateDto> locations);

    /**
     * Ties the update to a trip through the trip_id query and returns the updated vehicle.
     */
    @PUT("/vehicles/{id}/coordinate")
    Observable<Vehicle> updateLocation(@Path("id") String id,
                                @Query("trip_id") String tripId,
                                @Body LocationUpdateDto locationUpdate);

    /**
     * Overload on the same route that sends a LocationHashUpdateDto body without a trip and
     * expects no response body.
     */
    @PUT("/vehicles/{id}/coordinate")
    Observable<Void> updateLocation(@Path("id") String id,
                                @Body LocationHashUpdateDto locationHashUpdate);
}
