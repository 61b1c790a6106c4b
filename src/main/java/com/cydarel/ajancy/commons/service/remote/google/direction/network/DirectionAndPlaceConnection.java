/*
 * Shares one Retrofit service for the Google Maps endpoints. getInstance creates the connection on
 * its first call and returns that same object afterwards. createService builds the service the
 * first time and hands back the stored one on later calls.
 */
package com.cydarel.ajancy.commons.service.remote.google.direction.network;

import static com.cydarel.ajancy.commons.service.remote.google.direction.constant.DirectionUrl.MAPS_API_URL;

import com.cydarel.ajancy.commons.service.remote.json.jackson.JacksonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class DirectionAndPlaceConnection {
    private static DirectionAndPlaceConnection connection;
    private DirectionAndPlaceService service;

    public static DirectionAndPlaceConnection getInstance() {
        if (connection == null)
            return connection = new DirectionAndPlaceConnection();

        return connection;
    }

    public DirectionAndPlaceService createService() {
        // Jackson parses the JSON bodies, and the RxJava adapter is what allows the Observable
        // return type in the service interface.
        if (service == null)
            return service = new Retrofit.Builder()
                    .baseUrl(MAPS_API_URL)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(DirectionAndPlaceService.class);
        else
            return service;
    }
}
