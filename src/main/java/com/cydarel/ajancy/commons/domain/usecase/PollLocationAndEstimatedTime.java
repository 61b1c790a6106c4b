/*
 * Every 15 seconds, reads a trip's current location from the repository and asks the remote place
 * endpoint for an estimate between that point and a fixed destination. Each emitted
 * LocationAndEstimatedTimeV2 is the first estimate in the reply, stamped with the polled position.
 * Callers set the trip id, destination, an optional logger and the retryable error kinds before
 * building the stream. A failure is logged and checked against those kinds: a match restarts the
 * polling chain from the interval, and anything else ends the stream.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.domain.model.LocationAndEstimatedTimeV2;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.place.model.model.LocationAndEstimationRequestV2;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.place.model.model.PlaceEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.error.ErrorKind;
import com.cydarel.ajancy.commons.service.remote.adapter.RetrofitException;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;
import com.cydarel.ajancy.commons.util.AberLogger;
import com.cydarel.ajancy.commons.util.GeoHash;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class PollLocationAndEstimatedTime extends ObservableRequest<LocationAndEstimatedTimeV2> {
    private static final String TAG = PollLocationAndEstimatedTime.class.getSimpleName();
    private DataRepository dataManager;
    private String tripId;
    private AberLogger logger;
    /**
     * Only RetrofitException kinds listed here cause a retry; the list starts empty.
     */
    private List<ErrorKind> retryableErrors = new ArrayList<>();
    private AberApi api;
    /**
     * Must be set before the first tick, because the estimation step reads it on every poll and
     * throws on null.
     */
    private LatLng destination;

    public PollLocationAndEstimatedTime(DataRepository dataManager, AberApi api) {
        this.api = api;
        this.dataManager = dataManager;
    }

    public PollLocationAndEstimatedTime setTripId(String tripId) {
        this.tripId = tripId;
        return this;
    }

    public PollLocationAndEstimatedTime setLogger(AberLogger logger) {
        this.logger = logger;
        return this;
    }

    public PollLocationAndEstimatedTime addRetryableError(ErrorKind errorKind) {
        retryableErrors.add(errorKind);
        return this;
    }

    public PollLocationAndEstimatedTime setDestination(LatLng latLng) {
        this.destination = latLng;
        return this;
    }

    @Override
    protected Observable<LocationAndEstimatedTimeV2> createObservable() {
        // The first tick comes after 15 seconds, and each tick fetches the current point for the
        // trip.
        return Observable
                .interval(15, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<Point>>() {
                    @Override
                    public Observable<Point> call(Long aLong) {
                        return dataManager.getLocation(tripId);
                    }
                })
                .map(new Func1<Point, LatLng>() {
                    @Override
                    public LatLng call(Point point) {
                        return point.latLng();
                    }
                })
                .flatMap(new Func1<LatLng, Observable<LocationAndEstimatedTimeV2>>() {
                    @Override
                    public Observable<LocationAndEstimatedTimeV2> call(final LatLng latLng) {
                        // Both ends are encoded as 12-character geohashes and sent in order,
                        // current position first and destination second.
                        String hashString1 = GeoHash.geoHashStringWithCharacterPrecision(latLng.latitude, latLng.longitude, 12);
                        String hashString2 = GeoHash.geoHashStringWithCharacterPrecision(destination.latitude, destination.longitude, 12);
                        ArrayList<String> geoHashString = new ArrayList<>();
                        geoHashString.add(hashString1);
                        geoHashString.add(hashString2);
                        return api
                                .endpoint(PlaceEndpoint.class)
                                .getLocationAndEstimatedTime(new LocationAndEstimationRequestV2(geoHashString))
                                .map(new Func1<List<LocationAndEstimatedTimeV2>, LocationAndEstimatedTimeV2>() {
                                    @Override
                                    public LocationAndEstimatedTimeV2 call(List<LocationAndEstimatedTimeV2> estimation) {
                                        // Only the first estimate is used. An empty reply makes
                                        // get(0) throw, and that error reaches retryWhen; not
                                        // being a RetrofitException, it ends the stream.
                                        estimation.get(0).setLocation(latLng);
                                        return estimation.get(0);
                                    }
                                });
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> attempts) {
                        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                if (logger != null)
                                    logger.error(TAG, throwable);
                                if (isRetryable(throwable))
                                    return Observable.just(null);
                                else return Observable.error(throwable);
                            }
                        });
                    }
                });
    }

    private boolean isRetryable(Throwable throwable) {
        // Errors that are not RetrofitException, such as a NullPointerException from a missing
        // destination, never count as retryable, whatever the list holds.
        return throwable instanceof RetrofitException && retryableErrors.contains(((RetrofitException) throwable).getKind());
    }
}
