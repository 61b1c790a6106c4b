/*
 * Carries what is known about one driver's vehicle: identity and registration data, its company,
 * its current state, and the last reported position with the time of that report. It is keyed
 * through Persistable by its own id and tied to a driver only by driverId. As it is Serializable,
 * Java serialization of a Vehicle succeeds only if Point and VehicleState are serializable too.
 * Position and time have separate setters, so a caller moving the vehicle must set both to keep
 * them matching.
 */
package com.cydarel.ajancy.commons.data.model;

import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import java.io.Serializable;

/**
 * Vehicle of a driver, with its last known location; locationUpdateTime is epoch milliseconds.
 */
public class Vehicle implements Persistable, Serializable {

    private String id;
    private String brand;
    /**
     * Boxed, like year, so an unknown capacity stays null rather than 0.
     */
    private Integer capacity;
    private String chassisNumber;
    /**
     * Last known position; it means little without locationUpdateTime, which tells how old it is.
     */
    private Point location;
    /**
     * Subtracting this from System.currentTimeMillis() gives the position's age: a difference of
     * 30000 means the fix is 30 seconds old.
     */
    private Long locationUpdateTime;
    private String model;
    private String name;
    private String plateNumber;
    /**
     * Held as plain text; this class neither loads nor checks it.
     */
    private String plateNumberImage;
    /**
     * Current state of the vehicle; it is null when the vehicle is built with the empty
     * constructor and never set.
     */
    private VehicleState state;
    private String trafficLicense;
    private String vinNumber;
    private Integer year;
    /**
     * Id of the owning driver, the only link from a vehicle to its driver in this class.
     */
    private String driverId;
    /**
     * Company code, title and phone are three separate strings with nothing tying them together,
     * so changing the company means setting all three.
     */
    private String companyCode;
    private String companyTitle;
    private String companyPhone;

    public Vehicle() {
    }

    /**
     * Arguments are positional and many are Strings, so swapped values such as plateNumber and
     * vinNumber still compile; they are assigned in field order.
     */
    public Vehicle(String id, String brand, Integer capacity, String chassisNumber, Point location, Long locationUpdateTime, String model, String name, String plateNumber, String plateNumberImage, VehicleState state, String trafficLicense, String vinNumber, Integer year, String driverId, String companyCode, String companyTitle, String companyPhone) {
        this.id = id;
        this.brand = brand;
        this.capacity = capacity;
        this.chassisNumber = chassisNumber;
        this.location = location;
        this.locationUpdateTime = locationUpdateTime;
        this.model = model;
        this.name = name;
        this.plateNumber = plateNumber;
        this.plateNumberImage = plateNumberImage;
        this.state = state;
        this.trafficLicense = trafficLicense;
        this.vinNumber = vinNumber;
        this.year = year;
        this.driverId = driverId;
        this.companyCode = companyCode;
        this.companyTitle = companyTitle;
        this.companyPhone = companyPhone;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public Long getLocationUpdateTime() {
        return locationUpdateTime;
    }

    public void setLocationUpdateTime(Long locationUpdateTime) {
        this.locationUpdateTime = locationUpdateTime;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getPlateNumberImage() {
        return plateNumberImage;
    }

    public void setPlateNumberImage(String plateNumberImage) {
        this.plateNumberImage = plateNumberImage;
    }

    public VehicleState getState() {
        return state;
    }

    public void setState(VehicleState state) {
        this.state = state;
    }

    public String getTrafficLicense() {
        return trafficLicense;
    }

    public void setTrafficLicense(String trafficLicense) {
        this.trafficLicense = trafficLicense;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyTitle() {
        return companyTitle;
    }

    public void setCompanyTitle(String companyTitle) {
        this.companyTitle = companyTitle;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

}
