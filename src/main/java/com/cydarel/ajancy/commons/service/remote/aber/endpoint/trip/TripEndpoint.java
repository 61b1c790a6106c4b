/*
 * Declares the Retrofit calls for the trip resource: creating and pricing trips, fetching one trip
 * or pages of trips, and changing rating, state, coupon and other trip fields. The "V2" variants
 * hit the same paths as their older siblings and differ only in request body and in a versioned
 * Accept header, which makes the server answer in a different shape. The search overloads all
 * return JSON:API documents, except getLastCompleteTrip, which parses a plain list.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.cydarel.ajancy.commons.domain.model.TripPrice;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.PaymentMethodDto;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.PriceRequestV2;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.PriceResponse;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.RateRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.SendCouponRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.TripRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.TripRequestV2;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.TripStateWrapper;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.UpdateTripRequest;
import com.cydarel.ajancy.commons.service.remote.aber.model.TripDto;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit interface for the trip endpoints; each call returns an Observable wrapping the parsed response
 * body, and paths are resolved against the client's base URL.
 */
public interface TripEndpoint {

    @POST("/trips")
    Observable<TripDto> create(@Body TripRequest tripRequest);


    /**
     * Same path as create, but sends the geohash-based TripRequestV2 and asks for the v1.2 media
     * type through the Accept header.
     */
    @POST("/trips")
    @Headers("Accept: application/vnd.aber.v1.2+json")
    Observable<TripDto> createV2(@Body TripRequestV2 tripRequest);

    @POST("/trips/price")
    Observable<PriceResponse> getPrice(@Body TripRequest tripRequest);

    /**
     * Same path as getPrice; the v1.1 Accept header changes the reply, which is parsed straight
     * into the domain TripPrice instead of PriceResponse.
     */
    @POST("/trips/price")
    @Headers("Accept: application/vnd.aber.v1.1+json")
    Observable<TripPrice> getPriceV2(@Body PriceRequestV2 priceRequest);


    /**
     * The trailing slash is part of the path, so the request URL ends in "/".
     */
    @GET("/trips/{id}/")
    Observable<TripDto> getTrip(@Path("id") String id);

    @GET
    Observable<JSONAPIDocument<List<TripDto>>> getWithUrl(@Url String url);

    @GET("/trips")
    Observable<JSONAPIDocument<List<TripDto>>> get(@Query("search") String query);

    /**
     * Retrofit writes the boolean as the text "true" or "false" in force-and.
     */
    @GET("/trips")
    Observable<JSONAPIDocument<List<TripDto>>> get(@Query("search") String query, @Query("force-and") boolean isAll);

    @GET("/trips")
    Observable<JSONAPIDocument<List<TripDto>>> get(@Query("search") String query, @Query("force-and") boolean isAll,
                                                 @Query("page") int page);

    /**
     * Each map entry becomes one query parameter; Retrofit rejects null keys or values with an
     * IllegalArgumentException.
     */
    @GET("/trips")
    Observable<JSONAPIDocument<List<TripDto>>> get(@QueryMap Map<String,String> queries);

    /**
     * Unlike the other searches, the reply is read as a bare list rather than a JSON:API document;
     * count is sent as perPage.
     */
    @GET("/trips")
    Observable<List<TripDto>> getLastCompleteTrip(@Query("search") String query, @Query("search-fields") String fieldQuery,
                                                @Query("order-by") String order, @Query("perPage") int count);

    /**
     * A Void body means the reply content is ignored; success is signalled only by the Observable
     * completing without error.
     */
    @PUT("/trips/{id}/rate")
    Observable<Void> rate(@Path("id") String id, @Body RateRequest rateRequest);

    @PUT("/trips/{id}/state")
    Observable<TripDto> updateState(@Path("id") String id, @Body TripStateWrapper state);

    /**
     * sendCoupon and update share this PUT path and differ only in body type and in whether the
     * updated trip is parsed back.
     */
    @PUT("/trips/{id}")
    Observable<TripDto> sendCoupon(@Path("id") String id, @Body SendCouponRequest couponRequest);

    @PUT("/trips/{id}")
    Observable<Void> update(@Path("id") String id , @Body UpdateTripRequest updateTripRequest);

    @GET("/trips/{id}/pay-type")
    Observable<PaymentMethodDto> getTripPaymentMethod(@Path("id") String id);
}
