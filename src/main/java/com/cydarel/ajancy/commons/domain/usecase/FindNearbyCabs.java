/*
 * Asks the remote vehicle endpoint for cabs near a coordinate and turns the reply into a plain
 * list of vehicle locations. Either setCoordinates overload stores the coordinates, and
 * createObservable reads them when it builds the call, so they must be set first.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.data.model.VehicleLocation;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.vehicle.VehicleEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.model.VehicleDtoV2;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FindNearbyCabs extends AberRequest<List<VehicleLocation>> {
    private Double latitude;
    private Double longitude;

    public FindNearbyCabs(AberApi api) {
        super(api);
    }

    public FindNearbyCabs setCoordinates(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    /**
     * Copies the two coordinate values out of the LatLng instead of keeping the object.
     */
    public FindNearbyCabs setCoordinates(LatLng latLng) {
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
        return this;
    }

    @Override
    protected Observable<List<VehicleLocation>> createObservable() {
        return api
                .endpoint(VehicleEndpoint.class)
                .findNearbyCabs(latitude, longitude)
                .map(new Func1<VehicleDtoV2, List<VehicleLocation>>() {
                    @Override
                    public List<VehicleLocation> call(VehicleDtoV2 carsDto) {
                        // A reply whose data is null becomes an empty list, so subscribers get an
                        // empty list rather than null when no cabs come back.
                        return carsDto.getData() != null ? carsDto.getData() : new ArrayList<VehicleLocation>(0);
                    }
                });
    }
}
