/*
 * Combines a nearby-cab lookup and an address lookup for the same coordinates into one
 * LocationAddressAndNearbyCabs value. It keeps its own FindNearbyCabs, passes the stored
 * coordinates into it, and zips that stream with the place endpoint's address stream. Each
 * emission pairs one cab list with one address, and the coordinates must be set before
 * createObservable runs.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.data.model.VehicleLocation;
import com.cydarel.ajancy.commons.domain.model.LocationAddressAndNearbyCabs;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.place.model.AddressWrapper;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.place.model.model.PlaceEndpoint;
import com.cydarel.ajancy.commons.util.GeoHash;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class GetLocationAddressAndNearbyCabs extends ObservableRequest<LocationAddressAndNearbyCabs> {
    private final AberApi api;
    private FindNearbyCabs vehicleUseCase;
    private Double latitude;
    private Double longitude;

    public GetLocationAddressAndNearbyCabs(AberApi api) {
        this.api = api;
        // Built once with the same api and reused; every createObservable call overwrites its
        // coordinates.
        vehicleUseCase = new FindNearbyCabs(api);
    }

    public GetLocationAddressAndNearbyCabs setCoordinates(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    @Override
    protected Observable<LocationAddressAndNearbyCabs> createObservable() {
        return vehicleUseCase
                .setCoordinates(latitude, longitude)
                .createObservable()
                .zipWith(api
                        .endpoint(PlaceEndpoint.class)
                        .getLocationName(GeoHash.geoHashStringWithCharacterPrecision(latitude, longitude, 12)),
                        new Func2<List<VehicleLocation>, AddressWrapper, LocationAddressAndNearbyCabs>() {
                            @Override
                            public LocationAddressAndNearbyCabs call(List<VehicleLocation> vehicleLocations, AddressWrapper addressWrapper) {
                                LocationAddressAndNearbyCabs location = new LocationAddressAndNearbyCabs(addressWrapper.getAddress(),
                                        vehicleLocations
                                );
                                // The latitude and longitude fields are read when the zip fires,
                                // not when the stream was built, so a setCoordinates call in
                                // between changes the attached LatLng but not the lookups already
                                // started.
                                location.setLocation(new LatLng(latitude, longitude));
                                return location;
                            }
                        });
    }
}
