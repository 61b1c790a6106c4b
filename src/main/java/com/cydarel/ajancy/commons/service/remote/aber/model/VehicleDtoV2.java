/*
 * Holds a list of VehicleLocation entries read from and written to a JSON property named "data",
 * alongside whatever Resource supplies.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cydarel.ajancy.commons.data.model.VehicleLocation;

import java.util.List;

public class VehicleDtoV2 extends Resource{

    @JsonProperty(value = "data")
    private List<VehicleLocation> data;

    public List<VehicleLocation> getData() {
        return data;
    }

    public void setData(List<VehicleLocation> data) {
        this.data = data;
    }
}
