/*
 * Connects to Google Play services location, sends fused location updates to the default EventBus,
 * and offers Rx observables for the last known location and a high-accuracy settings check. The
 * constructor builds the location request and the client and starts connecting at once. When the
 * connection arrives, onConnected calls startLocationUpdates, which registers this object as the
 * listener. Each update is posted as a LocationEvent; a missing fine-location permission is posted
 * as an ExceptionEvent instead. Both observables use the same client and request, so the settings
 * check asks about exactly the accuracy the updates use.
 */
package com.cydarel.ajancy.commons.service.local;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.cydarel.ajancy.commons.event.ExceptionEvent;
import com.cydarel.ajancy.commons.event.LocationEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class GoogleApi implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private static final String TAG = "GooGleApi";

    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;

    /**
     * The update interval is 10 s (10*1000 = 10000 ms), and FASTEST_INTERVAL limits delivery to at
     * most one update every 5000 ms.
     */
    private static final long INTERVAL = 10*1000;
    private static final long FASTEST_INTERVAL = 5*1000;
    private final Context context;

    private Observable<Location> lastKnownLocationObservable;

    public GoogleApi(Context context) {
        this.context = context;
        // The request is created before connect() so that it already exists when onConnected
        // passes it to requestLocationUpdates.
        createLocationRequest();

        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .build();

        mGoogleApiClient.connect();
    }

    /**
     * Asks for updates every 10000 ms, never faster than every 5000 ms, only after moving at least
     * 10 metres, at high-accuracy priority; checkHighAccuracyLocation checks the device settings
     * against this same request.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setSmallestDisplacement(10.0F);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected - isConnected ...............: " + mGoogleApiClient.isConnected());
        startLocationUpdates();
    }

    /**
     * When the client is not connected yet, connect() is called instead, and the later onConnected
     * callback calls back into this method, so updates start only once connected. Without
     * fine-location permission nothing is requested, and a SecurityException wrapped in an
     * ExceptionEvent is posted for subscribers to handle.
     */
    public void startLocationUpdates(){
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            } else {
                mGoogleApiClient.connect();
            }
        } else {
            EventBus.getDefault().post(new ExceptionEvent(new SecurityException()));
        }
        Log.d(TAG, "Location update started ..............: ");
    }

    public boolean isGoogleApiConnected() {
        return mGoogleApiClient.isConnected();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs the failure; no retry is made and no event is posted, so subscribers receive
        // no locations.
        Log.d(TAG, "Connection failed: " + connectionResult.toString());
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null locations are dropped; otherwise only latitude and longitude travel in the event,
        // not accuracy or time.
        if (location != null) {
            EventBus.getDefault().post(new LocationEvent(location.getLatitude(), location.getLongitude()));
        }
    }


    /**
     * Cold observable: each subscription reads the fused provider's last location, emits it once
     * and completes. Any exception thrown while reading or logging it goes to onError instead.
     */
    public Observable<Location> lastLocation() {
        return Observable.create(new Observable.OnSubscribe<Location>(){
            @Override
            public void call(Subscriber<? super Location> subscriber) {
                try {
                    Log.e("devuser googleApi",LocationServices.FusedLocationApi
                            .getLastLocation(mGoogleApiClient).toString());
                    subscriber.onNext(LocationServices.FusedLocationApi
                            .getLastLocation(mGoogleApiClient));
                    subscriber.onCompleted();
                } catch (Exception x) {
                    subscriber.onError(x);
                }
            }
        });
    }

    /**
     * Cold observable asking whether device settings satisfy mLocationRequest. The answer arrives
     * asynchronously through the result callback, which emits one wrapped result and completes.
     * Exceptions thrown while building or sending the request go to onError. A result that needs
     * user action is still emitted as a normal value, not as an error.
     */
    public Observable<AberLocationSettingsResult> checkHighAccuracyLocation() {
        return Observable.create(new Observable.OnSubscribe<AberLocationSettingsResult>() {
            @Override
            public void call(final Subscriber<? super AberLocationSettingsResult> subscriber) {
                try {
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
                    // setAlwaysShow(true) asks for the settings dialog without a "never" option
                    // when a resolution is needed.
                    builder.setAlwaysShow(true);

                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient,builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult locationSettingsResult) {
                            subscriber.onNext(new AberLocationSettingsResult(locationSettingsResult));
                            subscriber.onCompleted();
                        }
                    });
                } catch (Exception x) {
                    subscriber.onError(x);
                }
            }
        });
    }

    public Context getContext() {
        return context;
    }
}
