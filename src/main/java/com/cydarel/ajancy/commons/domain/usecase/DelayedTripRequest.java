/*
 * Fetches trip details once a given time has passed by the server's clock. It first asks the
 * server endpoint for its current time, works out how long remains until the caller's timestamp,
 * waits that long plus a margin, then loads the trip with its details from the app repository.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.AppDataRepository;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.server.ServerEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.server.model.ApiInfo;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class DelayedTripRequest extends ObservableRequest<Trip> {

    private String tripId;
    private Long timestamp;
    private AppDataRepository repository;
    private AberApi api;

    public DelayedTripRequest(AberApi api, AppDataRepository repository) {
        this.api = api;
        this.repository = repository;
    }

    public DelayedTripRequest setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public DelayedTripRequest setTripId(String tripId) {
        this.tripId = tripId;
        return this;
    }

    @Override
    protected Observable<Trip> createObservable() {
        // The retry(1) at the end resubscribes this whole chain once on error, so the server time
        // is fetched again and the wait is worked out anew.
        return api.endpoint(ServerEndpoint.class).getApiInfo().flatMap(new Func1<ApiInfo, Observable<Trip>>() {
            @Override
            public Observable<Trip> call(ApiInfo apiInfo) {
                // wait until the timestamp is reached on the server clock, plus a 20 s margin
                long timeDifference = timestamp - (apiInfo.getServerTime() * 1000L);
                // The timestamp is in milliseconds and server time is multiplied by 1000; a
                // timestamp 30,000 ms past server time waits 50,000 ms, and a past timestamp waits
                // 0.
                long waitTime = (timeDifference > 0 ? timeDifference + (20 * 1000L) : 0L);
                return Observable.just(new Object())
                        .delay(waitTime, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Object, Observable<Trip>>() {
                            @Override
                            public Observable<Trip> call(Object o) {
                                return repository.getTripWithDetails(tripId);
                            }
                        });
            }
        })
        .retry(1);
    }

}
