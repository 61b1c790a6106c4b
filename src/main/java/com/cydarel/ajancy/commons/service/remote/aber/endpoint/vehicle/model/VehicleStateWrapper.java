/*
 * Request body for the vehicle state route, wrapping a VehicleState so it is sent as a property of
 * an object rather than as a bare value.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.vehicle.model;

import com.cydarel.ajancy.commons.data.model.VehicleState;

public class VehicleStateWrapper {
    private VehicleState state;

    public VehicleStateWrapper(VehicleState state) {
        this.state = state;
    }

    public VehicleState getState() {
        return state;
    }

    public void setState(VehicleState state) {
        this.state = state;
    }
}
