/*
 * Exposes the Google API helper's last known device location as a stream; createObservable adds
 * nothing and returns lastLocation() as is, so its items and errors reach callers directly.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import android.location.Location;

import com.cydarel.ajancy.commons.service.local.GoogleApi;

import rx.Observable;

public class GetLastLocation extends ObservableRequest<Location> {
    private GoogleApi googleApi;

    public GetLastLocation(GoogleApi googleApi) {
        this.googleApi = googleApi;
    }

    @Override
    protected Observable<Location> createObservable() {
        return googleApi.lastLocation();
    }
}
