/*
 * Settings body for drivers, carrying one integer plan type that Jackson writes under the
 * vehicle_plan_type key.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DriverUserSettings extends UserSettings {

    /**
     * Jackson reads and writes the field under this snake_case key instead of the Java field name.
     */
    @JsonProperty("vehicle_plan_type")
    private int vehiclePlanType;

    public DriverUserSettings(int vehiclePlanType) {
        this.vehiclePlanType = vehiclePlanType;
    }

    public int getVehiclePlanType() {
        return vehiclePlanType;
    }

    public void setVehiclePlanType(int vehiclePlanType) {
        this.vehiclePlanType = vehiclePlanType;
    }
}
