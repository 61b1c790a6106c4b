package com.cydarel.ajancy.commons.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment whose map view is wrapped in a {@link TouchFrameLayout} so touches on the map can be observed.
 */
public class TouchableMapFragment extends SupportMapFragment {

    private TouchFrameLayout touchLayout;
    private View mapView;

    /**
     * Valid only after onCreateView has run; before that touchLayout is null and this call throws.
     */
    public void setTouchListener(TouchFrameLayout.TouchListener listener) {
        touchLayout.setTouchListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // The wrapper must exist before any listener is set, and it is rebuilt on every
        // onCreateView, so a listener must be set again after the view is recreated.
        mapView = super.onCreateView(inflater, container, savedState);
        touchLayout = new TouchFrameLayout(getActivity());
        touchLayout.addView(mapView);
        return touchLayout;
    }

    // Returns the original map view, not the wrapping layout.
    @Override
    public View getView() {
        return mapView;
    }
}
