/*
 * Polls a trip's driver location every 15 seconds and emits it as a LatLng. Callers set the trip
 * id, an optional logger and any number of retryable error classes before building the stream.
 * When a poll fails, the retry handler logs the error and checks it against the registered
 * classes. A matching error restarts the polling, and any other error ends the stream.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;
import com.cydarel.ajancy.commons.util.AberLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class PollDriverLocation extends ObservableRequest<LatLng> {
    private static final String TAG = PollDriverLocation.class.getSimpleName();
    private DataRepository dataManager;
    private String tripId;
    private AberLogger logger;
    /**
     * Error types that trigger a restart; the list starts empty, so with no additions every error
     * ends the stream.
     */
    private List<Class<? extends Throwable>> retryableErrors = new ArrayList<>();

    public PollDriverLocation(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    public PollDriverLocation setTripId(String tripId) {
        this.tripId = tripId;
        return this;
    }

    public PollDriverLocation setLogger(AberLogger logger) {
        this.logger = logger;
        return this;
    }

    public PollDriverLocation addRetryableError(Class<? extends Throwable> errorClass) {
        retryableErrors.add(errorClass);
        return this;
    }

    @Override
    protected Observable<LatLng> createObservable() {
        // interval emits its first tick only after 15 seconds, so the first location arrives no
        // sooner than that.
        return Observable
                .interval(15, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<Point>>() {
                    @Override
                    public Observable<Point> call(Long aLong) {
                        return dataManager.getLocation(tripId);
                    }
                })
                .flatMap(new Func1<Point, Observable<LatLng>>() {
                    @Override
                    public Observable<LatLng> call(Point point) {
                        return Observable.just(point.latLng());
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
        for (Class<? extends Throwable> retryableError : retryableErrors) {
            // isAssignableFrom also matches subclasses, so registering IOException would also
            // retry its subtypes.
            if (retryableError.isAssignableFrom(throwable.getClass())) return true;
        }
        return false;
    }
}
