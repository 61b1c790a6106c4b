/*
 * Read-only model of a vehicle as the remote API returns it. Jackson fills the private fields
 * through their @JsonProperty names, and the rest of the app reads them through the getters, since
 * there are no setters. @Type ties the class to the JSON:API resource type "Vehicle". It
 * implements Serializable, and its Point, Date and enum fields are serializable too.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.cydarel.ajancy.commons.data.model.VehicleState;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import java.io.Serializable;
import java.util.Date;

/**
 * Remote vehicle resource; the JSON names are the ones VehicleDtoFilterBuilder lists.
 */
@Type("Vehicle")
public class VehicleDto extends Resource implements Serializable {

    @JsonProperty("company_code")
    private String companyCode;

    /**
     * Boxed, so a vehicle whose answer has no capacity stays null instead of reading as 0; year
     * works the same way.
     */
    @JsonProperty("capacity")
    private Integer capacity;

    @JsonProperty("company_title")
    private String companyTitle;

    @JsonProperty("plate_number")
    private String plateNumber;

    @JsonProperty("chassis_number")
    private String chassisNumber;

    @JsonProperty("driver_id")
    private String driverId;

    @JsonProperty("vin_number")
    private String vinNumber;

    @JsonProperty("company_phone")
    private String companyPhone;

    @JsonProperty("plate_number_image")
    private String plateNumberImage;

    @JsonProperty("name")
    private String name;

    @JsonProperty("year")
    private Integer year;

    /**
     * A GeoJSON point, so the coordinates arrive longitude first; read them through
     * Point.latitude() and Point.longitude() rather than the raw array.
     */
    @JsonProperty("location")
    private Point location;

    @JsonProperty("model")
    private String model;

    @JsonProperty("state")
    private VehicleState state;

    @JsonProperty("traffic_license")
    private String trafficLicense;

    @JsonProperty("brand")
    private String brand;

    /**
     * The field carries its own format, with the same pattern, locale and zone that
     * DefaultObjectMapper sets, so the date reads the same whichever Jackson mapper handles it;
     * the Z in the pattern takes offsets such as +0330.
     */
    @JsonProperty("location_updated_at")
    @JsonFormat(
            shape = JsonFormat.Shape.STRING,
            pattern = "yyyy-MM-dd'T'HH:mm:ssZ",
            locale = "en",
            timezone = "Iran")
    private Date locationUpdateTime;

    public String getCompanyCode() {
        return companyCode;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public String getCompanyTitle() {
        return companyTitle;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getPlateNumberImage() {
        return plateNumberImage;
    }

    public String getName() {
        return name;
    }

    public Integer getYear() {
        return year;
    }

    public Point getLocation() {
        return location;
    }

    public String getModel() {
        return model;
    }

    public VehicleState getState() {
        return state;
    }

    public String getTrafficLicense() {
        return trafficLicense;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Null when the answer has no location_updated_at.
     */
    public Date getLocationUpdateTime() {
        return locationUpdateTime;
    }
}
