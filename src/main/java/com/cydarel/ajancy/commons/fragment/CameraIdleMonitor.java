/*
 * Turns raw map touches and camera-change callbacks into four events: gesture started, gesture
 * ended, camera move started and camera idle. The constructor installs a camera listener on the
 * map and a touch listener on the fragment's wrapping layout, and both feed the same private
 * state: touching, cameraIdle, the last recorded camera position and one pending Timer. Each
 * release, and each camera change while no finger is down, restarts a 500 ms check that reports
 * idle if the camera still matches the recorded position. Only the camera callbacks and the
 * gesture-end callback are held back outside enable() and disable().
 */
package com.cydarel.ajancy.commons.fragment;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tracks map touches and camera changes; the camera counts as idle once its position
 * is unchanged 500 ms after the last move while not being touched.
 */
public abstract class CameraIdleMonitor {

    private GoogleMap map;
    private CameraPosition lastCameraPosition;
    private Activity activity;
    private boolean touching = false;
    /**
     * Starts false, so onCameraMoved does nothing until idle has been reported once.
     */
    private boolean cameraIdle = false;
    private boolean enabled = false;
    private Timer idleTimer;

    public CameraIdleMonitor(GoogleMap map, TouchableMapFragment fragment, Activity activity) {
        this.map = map;
        this.activity = activity;

        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition newPosition) {

                onCameraMoved();

                // While a finger is down no check is scheduled; the release schedules it instead,
                // so idle is never reported in the middle of a gesture.
                if (!touching) {
                    scheduleIdleCheck();
                }
            }
        });

        fragment.setTouchListener(new TouchFrameLayout.TouchListener() {
            @Override
            public void onTouchPressed() {
                CameraIdleMonitor.this.onTouchPressed();
                // Example: a drag that starts from an idle camera gives onGestureStarted, then
                // onCameraMoveStarted if enabled, before any camera change arrives.
                CameraIdleMonitor.this.onCameraMoved();
            }

            @Override
            public void onTouchReleased() {
                CameraIdleMonitor.this.onTouchReleased();
                CameraIdleMonitor.this.scheduleIdleCheck();
            }
        });
    }

    private void updateCameraPosition() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lastCameraPosition = map.getCameraPosition();
            }
        });
    }

    /**
     * Records the position and replaces any pending timer, so only the latest call's check runs.
     * The check hops back to the UI thread because a TimerTask runs on the Timer's own thread.
     */
    private void scheduleIdleCheck() {
        updateCameraPosition();

        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer.purge();
        }

        idleTimer = new Timer();
        idleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (map.getCameraPosition().equals(lastCameraPosition)) {
                            notifyCameraIdle();
                        }
                    }
                });
            }
        }, 500);
    }

    private synchronized void onTouchReleased() {
        if (touching) {
            touching = false;

            if (enabled) {
                onGestureEnded();
            }
        }
    }

    private void onTouchPressed() {
        if (!touching) {
            if (idleTimer != null) {
                idleTimer.cancel();
                idleTimer.purge();
            }

            touching = true;

            onGestureStarted();
        }
    }

    public void onCameraMoved() {
        if (cameraIdle) {
            if (idleTimer != null) {
                idleTimer.cancel();
                idleTimer.purge();
            }

            cameraIdle = false;

            lastCameraPosition = null;

            if (enabled) {
                onCameraMoveStarted();
            }
        }
    }

    public void notifyCameraIdle() {
        if (!cameraIdle) {
            cameraIdle = true;

            if (enabled) {
                onCameraIdle();
            }
        }
    }

    public void enable() {
        this.enabled = true;
    }

    public void disable() {
        this.enabled = false;
    }

    public abstract void onGestureStarted();

    public abstract void onGestureEnded();

    public abstract void onCameraMoveStarted();

    public abstract void onCameraIdle();
}
