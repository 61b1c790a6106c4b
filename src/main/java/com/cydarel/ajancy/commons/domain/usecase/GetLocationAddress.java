/*
 * Looks up a readable address for a coordinate pair through the remote place endpoint.
 * setCoordinates stores the latitude and longitude. createObservable encodes them as a geohash,
 * calls the endpoint and maps the reply to its address string.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.place.model.AddressWrapper;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.place.model.model.PlaceEndpoint;
import com.cydarel.ajancy.commons.util.GeoHash;

import rx.Observable;
import rx.functions.Func1;

public class GetLocationAddress extends ObservableRequest<String> {
    private AberApi api;
    private Double latitude;
    private Double longitude;

    public GetLocationAddress(AberApi api) {
        this.api = api;
    }

    public GetLocationAddress setCoordinates(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    @Override
    protected Observable<String> createObservable() {
        return api
                .endpoint(PlaceEndpoint.class)
                .getLocationName(GeoHash.geoHashStringWithCharacterPrecision(latitude, longitude, 12))
                .map(new Func1<AddressWrapper, String>() {
                    @Override
                    public String call(AddressWrapper addressWrapper) {
                        // Only the address text of the wrapper is kept.
                        return addressWrapper.getAddress();
                    }
                });
    }

}
