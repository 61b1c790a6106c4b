/*
 * Builds the filter string for trip queries from chained calls. Include methods collect attribute
 * keys and with methods collect relation names, each in call order. build writes every attribute
 * key followed by a semicolon, then every relation as "&with=name;", so attributes always come
 * before relations whatever order the calls came in. The constants repeat the JSON keys and
 * relationship names that TripDto maps, so both classes must change together.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import java.util.ArrayList;
import java.util.List;

public class TripDtoFilterBuilder {

    /**
     * Attribute keys from Properties, kept in call order with duplicates.
     */
    private List<String> includesList;
    /**
     * Relation names from Relations, written only after all attribute keys.
     */
    private List<String> withRelations;

    public TripDtoFilterBuilder(){
        includesList = new ArrayList<>();
        withRelations = new ArrayList<>();
    }

    /**
     * For example, includeCost().withDriver().includeState() gives
     * "total_cost;state;&with=driver;", because the attribute loop runs first. With no calls it
     * returns an empty string, and nothing is escaped, so values appear exactly as the constants
     * spell them.
     */
    public String build() {

        StringBuilder filterBuilder = new StringBuilder();
        for (String s : includesList) {
            filterBuilder.append(s + ";");
        }

        for (String s : withRelations) {
            filterBuilder.append("&with=" + s + ";");
        }

        return filterBuilder.toString();
    }

    // Includes ----------------------------------------------------------------------------------------

    public TripDtoFilterBuilder includeCost() {
        // Every include method adds one Properties constant and returns this for chaining; calling
        // the same method twice lists its key twice.
        includesList.add(Properties.COST);
        return this;
    }

    public TripDtoFilterBuilder includeDistance() {
        includesList.add(Properties.DISTANCE);
        return this;
    }

    public TripDtoFilterBuilder includeCouponUsage() {
        includesList.add(Properties.COUPONUSAGE);
        return this;
    }

    public TripDtoFilterBuilder includeFinalCost() {
        includesList.add(Properties.FINALCOST);
        return this;
    }

    public TripDtoFilterBuilder includeStartAddress() {
        includesList.add(Properties.STARTADDRESS);
        return this;
    }

    public TripDtoFilterBuilder includeIsReserve() {
        includesList.add(Properties.ISRESERVE);
        return this;
    }

    public TripDtoFilterBuilder includeTrafficZone() {
        includesList.add(Properties.TRAFFICZONE);
        return this;
    }

    public TripDtoFilterBuilder includeTripInterrupt() {
        includesList.add(Properties.TRIPINTERRUPT);
        return this;
    }

    public TripDtoFilterBuilder includeChangeLog() {
        includesList.add(Properties.CHANGELOG);
        return this;
    }

    public TripDtoFilterBuilder includeExpireAt() {
        includesList.add(Properties.EXPIREAT);
        return this;
    }

    public TripDtoFilterBuilder includeExpiresIn() {
        includesList.add(Properties.EXPIRESIN);
        return this;
    }

    public TripDtoFilterBuilder includeDriverId() {
        includesList.add(Properties.DRIVERID);
        return this;
    }

    public TripDtoFilterBuilder includeStartLocation() {
        includesList.add(Properties.STARTLOCATION);
        return this;
    }

    public TripDtoFilterBuilder includeOverviewPolyline() {
        includesList.add(Properties.OVERVIEWPOLYLINE);
        return this;
    }

    public TripDtoFilterBuilder includeTripDate() {
        includesList.add(Properties.TRIPDATE);
        return this;
    }

    public TripDtoFilterBuilder includeTripCode() {
        includesList.add(Properties.TRIPCODE);
        return this;
    }

    public TripDtoFilterBuilder includeEstimate() {
        includesList.add(Properties.ESTIMATE);
        return this;
    }

    public TripDtoFilterBuilder includePassengerId() {
        includesList.add(Properties.PASSENGERID);
        return this;
    }

    public TripDtoFilterBuilder includeIsRoundTrip() {
        includesList.add(Properties.ISROUNDTRIP);
        return this;
    }

    public TripDtoFilterBuilder includeLocation() {
        includesList.add(Properties.LOCATION);
        return this;
    }

    /**
     * Adds the state key, which TripDto binds by its field name rather than by a JsonProperty
     * annotation.
     */
    public TripDtoFilterBuilder includeState() {
        includesList.add(Properties.STATE);
        return this;
    }

    public TripDtoFilterBuilder includeEndAddress() {
        includesList.add(Properties.ENDADDRESS);
        return this;
    }

    public TripDtoFilterBuilder includeEndLocation() {
        includesList.add(Properties.ENDLOCATION);
        return this;
    }

    // Relations  ----------------------------------------------------------------------------------------

    public TripDtoFilterBuilder withDriver() {
        // Every with method adds one Relations constant and returns this, so relation and include
        // calls can be mixed freely.
        withRelations.add(Relations.DRIVER);
        return this;
    }

    public TripDtoFilterBuilder withPassenger() {
        withRelations.add(Relations.PASSENGER);
        return this;
    }

    public TripDtoFilterBuilder withSubTrips() {
        withRelations.add(Relations.SUBTRIPS);
        return this;
    }

    /**
     * Adds "vehicle", the relationship name that TripDto maps to assignedVehicle, not the Java
     * field name.
     */
    public TripDtoFilterBuilder withAssignedVehicle() {
        withRelations.add(Relations.ASSIGNEDVEHICLE);
        return this;
    }

    // Models Objects Properties ----------------------------------------------------------------------------------------

    public static class Properties {

        /**
         * Each value is the JSON key of the matching TripDto field; changing a key in only one
         * place leaves the filter and the model naming different keys.
         */
        public static final String ENDLOCATION = "end_location";

        public static final String ENDADDRESS = "end_address";

        public static final String COST = "total_cost";

        public static final String DISTANCE = "total_distance";

        public static final String COUPONUSAGE = "coupon_usage";

        public static final String FINALCOST = "final_cost";

        public static final String STARTADDRESS = "start_address";

        public static final String ISRESERVE = "is_reserved";

        public static final String TRAFFICZONE = "traffic_zone";

        public static final String TRIPINTERRUPT = "interrupt";

        public static final String CHANGELOG = "change_logs";

        public static final String EXPIREAT = "expired_at";

        /**
         * The key of TripDto.expiresIn, separate from the absolute expired_at time.
         */
        public static final String EXPIRESIN = "expired_at_remain_second";

        public static final String DRIVERID = "driver_id";

        public static final String PASSENGERID = "passenger_id";

        public static final String ESTIMATE = "total_estimate";

        public static final String STATE = "state";

        public static final String LOCATION = "location";

        public static final String ISROUNDTRIP = "round_trip";

        public static final String TRIPDATE = "trip_date";

        /**
         * Maps to trace_number, the key of TripDto.tripCode, even though the constant is named
         * after the Java field.
         */
        public static final String TRIPCODE = "trace_number";

        public static final String OVERVIEWPOLYLINE = "overview_polyline";

        public static final String STARTLOCATION = "start_location";
    }

    // Models Relations Properties ----------------------------------------------------------------------------------------

    public static class Relations {

        /**
         * The values match the Relationship annotations on TripDto: driver, passenger, vehicle and
         * subTrips.
         */
        public static final String DRIVER = "driver";

        public static final String PASSENGER = "passenger";

        public static final String ASSIGNEDVEHICLE = "vehicle";

        /**
         * Written in camel case, unlike the other relation names, to match TripDto's Relationship
         * annotation.
         */
        public static final String SUBTRIPS = "subTrips";
    }

}
