/*
 * Builds the app's data layer outside the injection graph and uses it to create trips on the
 * server. repository wires the local store under the remote one. request builds a two-point route
 * and creates it through the app's use case. completed then moves such a trip through the server's
 * driver-side steps.
 */
package com.cydarel.ajancy;

import android.app.Application;

import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.CreateTripRequest;
import com.cydarel.ajancy.commons.presentation.di.module.AppModule;
import com.cydarel.ajancy.commons.presentation.di.module.DataRepositoryFactory;
import com.cydarel.ajancy.commons.presentation.di.module.RemoteDataRepositoryFactory;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.TripRequestV2;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.AddAppVersionHeaderInterceptor;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.util.GeoHash;
import com.cydarel.ajancy.standin.StandIn;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** Trips of the signed-in passenger, made through the app's own repository and use case. */
public final class Trips {

    private Trips() {
    }

    /** The app's remote repository over its local store, built as the app module builds it. */
    public static DataRepository repository() {
        final Application app = RuntimeEnvironment.getApplication();
        final AuthStorage session = BaseApplication.getComponent().authStorage();
        AppModule module = new AppModule(app);
        // The local repository is built first because the remote factory takes it through a
        // supplier. Both share the app's AuthStorage, so both act for the signed-in passenger.
        final DataRepository local = DataRepositoryFactory.create(module, () -> app, () -> session).get();
        // The app-settings supplier looks the component up each time it is called, while the API
        // supplier creates a new AberApi with the same version header that signIn uses.
        return RemoteDataRepositoryFactory.create(module, () -> local, () -> session,
                () -> new AberApi(new AddAppVersionHeaderInterceptor("1.3.1", "passenger")),
                () -> BaseApplication.getComponent().appSettings()).get();
    }

    /** A trip from near Azadi Square to Tajrish, reserved for the date when one is given. */
    public static Trip request(Date reserveDate) {
        // Both points are encoded as 12-character geohashes, and the list is copied into an
        // ArrayList because that is the type TripRequestV2 takes.
        TripRequestV2 request = new TripRequestV2(new ArrayList<>(Arrays.asList(
                GeoHash.geoHashStringWithCharacterPrecision(35.6997, 51.3380, 12),
                GeoHash.geoHashStringWithCharacterPrecision(35.8044, 51.4338, 12))));
        // A null date means an immediate trip: reserve is false and the trip date is left null.
        request.setReserve(reserveDate != null);
        request.setTripDate(reserveDate);
        DataRepository repository = repository();
        repository.getCurrentUser().toBlocking().first(); // Home has the passenger stored by then
        return new CreateTripRequest(repository).setRequest(request).execute();
    }

    /** A trip the driver side has taken to its end, as the app had it when it was created. */
    public static Trip completed(StandIn server) {
        // The server steps run in the order a driver makes them: accept, arrival, start,
        // completion. The returned object is not re-read after them.
        Trip trip = request(null);
        String id = trip.getId();
        server.acceptTrip(id);
        server.driverArrived(id);
        server.startTrip(id);
        server.completeTrip(id);
        return trip;
    }
}
