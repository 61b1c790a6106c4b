/*
 * JSON:API resource of type "Trip" that Jackson and the jsonapi converter fill from a trip
 * payload. Snake-case attributes map to fields through JsonProperty, and the subTrips, driver,
 * vehicle and passenger relationships map to linked resource objects. All dates use one string
 * pattern in the Iran time zone. The read flag never goes to or comes from JSON, and getState
 * turns a missing state into TripState.UNKNOWN. Two private helpers take the first and last points
 * of the overview polyline.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.Interrupt;
import com.cydarel.ajancy.commons.service.remote.google.direction.model.Info;
import com.cydarel.ajancy.commons.service.remote.google.direction.model.RoutePolyline;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Type("Trip")
public class TripDto extends Resource implements Serializable {

    /**
     * Parsed and printed as yyyy-MM-dd'T'HH:mm:ssZ in the Iran zone; text that does not match the
     * pattern makes deserialization fail.
     */
    @JsonProperty("trip_date")
    @JsonFormat(
            shape = JsonFormat.Shape.STRING,
            pattern = "yyyy-MM-dd'T'HH:mm:ssZ",
            locale = "en",
            timezone = "Iran")
    private Date tripDate;

    /**
     * A primitive, so an absent is_reserved key leaves it false.
     */
    @JsonProperty("is_reserved")
    private boolean isReserve;

    /**
     * An absolute time, while expiresIn is a separate Integer read from expired_at_remain_second;
     * nothing in this class keeps the two consistent.
     */
    @JsonProperty("expired_at")
    @JsonFormat(
            shape = JsonFormat.Shape.STRING,
            pattern = "yyyy-MM-dd'T'HH:mm:ssZ",
            locale = "en",
            timezone = "Iran")
    private Date expireAt;

    @JsonProperty("expired_at_remain_second")
    private Integer expiresIn;

    /**
     * An array, which stays null when the payload has no change_logs.
     */
    @JsonProperty("change_logs")
    private String[] changeLog;

    /**
     * Excluded from JSON in both directions, so each deserialized trip starts with read false
     * until setRead is called.
     */
    @JsonIgnore
    private boolean read;

    /**
     * cost, finalCost, distance, estimate, overviewPolyline, driverId, passengerId, state and the
     * four relationship fields have package access, so classes in this package can reach them
     * without accessors.
     */
    @JsonProperty("total_cost")
    Long cost;

    @JsonProperty("final_cost")
    Long finalCost;

    @JsonProperty("total_distance")
    Info distance;

    @JsonProperty("total_estimate")
    Info estimate;

    /**
     * This is the source of points for the two polyline helpers below.
     */
    @JsonProperty("overview_polyline")
    RoutePolyline overviewPolyline;

    /**
     * Declared as ArrayList rather than List, so the getter and setter expose the concrete type.
     */
    @JsonProperty("coupon_usage")
    private ArrayList<String> couponUsage;

    @JsonProperty("start_location")
    private Point startLocation;

    @JsonProperty("start_address")
    private String startAddress;

    @JsonProperty("end_address")
    private String endAddress;

    @JsonProperty("end_location")
    private Point endLocation;

    @JsonProperty("driver_id")
    String driverId;

    @JsonProperty("passenger_id")
    String passengerId;

    @JsonProperty("traffic_zone")
    private String trafficZone;

    /**
     * A primitive, so it is false when round_trip is absent.
     */
    @JsonProperty("round_trip")
    private boolean isRoundTrip;

    /**
     * The Java name differs from the JSON key trace_number, which
     * TripDtoFilterBuilder.Properties.TRIPCODE also uses.
     */
    @JsonProperty("trace_number")
    private String tripCode;

    /**
     * Bound from the location key and kept separate from startLocation and endLocation.
     */
    @JsonProperty("location")
    private Point location;

    @JsonProperty("interrupt")
    private Interrupt tripInterrupt;

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    public Date getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(Date expireAt) {
        this.expireAt = expireAt;
    }

    /**
     * A null-safe read: a payload without state, or a call to setState(null), yields
     * TripState.UNKNOWN instead of null.
     */
    public TripState getState() {
        return state == null ? TripState.UNKNOWN : state;
    }

    public void setState(TripState state) {
        this.state = state;
    }

    /**
     * Declared after its accessors and without JsonProperty, so it binds under the name state, the
     * same key as TripDtoFilterBuilder.Properties.STATE.
     */
    TripState state;

    /**
     * Relationship names must match the keys in the payload's relationships object.
     * TripDtoFilterBuilder.Relations lists the same four, and "vehicle" lands in assignedVehicle.
     */
    @Relationship("subTrips")
    List<SubTripDto> subTrips;

    @Relationship("driver")
    UserDto driver;

    @Relationship("vehicle")
    VehicleDto assignedVehicle;

    @Relationship("passenger")
    UserDto passenger;

    /**
     * The no-argument constructor lets the JSON converters create an empty trip before filling its
     * fields.
     */
    public TripDto() {
    }

    public Long getCost() {
        return cost;
    }

    public void setCost(Long cost) {
        this.cost = cost;
    }

    public Info getDistance() {
        return distance;
    }

    public void setDistance(Info distance) {
        this.distance = distance;
    }

    public Info getEstimate() {
        return estimate;
    }

    public void setEstimate(Info estimate) {
        this.estimate = estimate;
    }

    public RoutePolyline getOverviewPolyline() {
        return overviewPolyline;
    }

    public void setOverviewPolyline(RoutePolyline overviewPolyline) {
        this.overviewPolyline = overviewPolyline;
    }

    public List<SubTripDto> getSubTrips() {
        return subTrips;
    }

    public void setSubTrips(List<SubTripDto> subTrips) {
        this.subTrips = subTrips;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public Point getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(Point endLocation) {
        this.endLocation = endLocation;
    }

    /**
     * startAddress has no setter, so it is filled only through its JsonProperty binding.
     */
    public String getStartAddress() {
        return startAddress;
    }

    public Long getFinalCost() {
        return finalCost;
    }

    public void setFinalCost(Long finalCost) {
        this.finalCost = finalCost;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this trip.
     */
    public ArrayList<String> getCouponUsage() {
        return couponUsage;
    }

    public void setCouponUsage(ArrayList<String> couponUsage) {
        this.couponUsage = couponUsage;
    }

    public Point getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(Point startLocation) {
        this.startLocation = startLocation;
    }

    public UserDto getPassenger() {
        return passenger;
    }

    public void setPassenger(UserDto passenger) {
        this.passenger = passenger;
    }

    /**
     * Returns the first polyline point, or null when overviewPolyline, its point list or that list
     * is empty; for points A, B, C it returns A.
     */
    private LatLng buildStartLocationFromPolyline() {
        List<LatLng> pointList = overviewPolyline != null ? overviewPolyline.getPointList() : null;
        return pointList != null && pointList.size() > 0 ? pointList.get(0) : null;
    }

    /**
     * Uses the same guards and returns the last point, so it gives C for A, B, C, and the same
     * point as the start helper when the list holds only one.
     */
    private LatLng buildEndLocationFromPolyline() {
        List<LatLng> pointList = overviewPolyline != null ? overviewPolyline.getPointList() : null;
        return pointList != null && pointList.size() > 0 ? pointList.get(pointList.size() - 1) : null;
    }

    public VehicleDto getAssignedVehicle() {
        return assignedVehicle;
    }

    public void setAssignedVehicle(VehicleDto assignedVehicle) {
        this.assignedVehicle = assignedVehicle;
    }

    public UserDto getDriver() {
        return driver;
    }

    public void setDriver(UserDto driver) {
        this.driver = driver;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Date getTripDate() {
        return tripDate;
    }

    public void setTripDate(Date tripDate) {
        this.tripDate = tripDate;
    }

    public boolean isReserve() {
        return isReserve;
    }

    public void setReserve(boolean reserve) {
        isReserve = reserve;
    }

    /**
     * Returns the array itself, not a copy.
     */
    public String[] getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String[] changeLog) {
        this.changeLog = changeLog;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public String getTripCode() {
        return tripCode;
    }

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public String getTrafficZone() {
        return trafficZone;
    }

    public void setTrafficZone(String trafficZone) {
        this.trafficZone = trafficZone;
    }

    public boolean isRoundTrip() {
        return isRoundTrip;
    }

    public void setRoundTrip(boolean roundTrip) {
        isRoundTrip = roundTrip;
    }

    public Interrupt getTripInterrupt() {
        return tripInterrupt;
    }

    public void setTripInterrupt(Interrupt tripInterrupt) {
        this.tripInterrupt = tripInterrupt;
    }

}
