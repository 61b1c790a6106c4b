/*
 * Builds the same kind of filter string as UserDtoFilterBuilder, but for vehicle attributes. Each
 * include method queues one key from Properties, and build joins the queue in call order.
 * Relations has no constants and no method here adds to withRelations, so build's output holds
 * only attribute names.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import java.util.ArrayList;
import java.util.List;

public class VehicleDtoFilterBuilder {
    /**
     * Keys in the server's snake_case form. Some differ in wording from their method names; for
     * example, includeLocationUpdateTime queues "location_updated_at".
     */
    public static class Properties {
        public static final String COMPANYCODE = "company_code";
        public static final String CAPACITY = "capacity";
        public static final String COMPANYTITLE = "company_title";
        public static final String PLATENUMBER = "plate_number";
        public static final String CHASSISNUMBER = "chassis_number";
        public static final String DRIVERID = "driver_id";
        public static final String VINNUMBER = "vin_number";
        public static final String COMPANYPHONE = "company_phone";
        public static final String PLATENUMBERIMAGE = "plate_number_image";
        public static final String NAME = "name";
        public static final String YEAR = "year";
        public static final String LOCATION = "location";
        public static final String MODEL = "model";
        public static final String STATE = "state";
        public static final String TRAFFICLICENSE = "traffic_license";
        public static final String BRAND = "brand";
        public static final String LOCATIONUPDATETIME = "location_updated_at";
    }

    public static class Relations {

    }

    /**
     * Both lists keep insertion order and keep duplicates. withRelations stays empty, since no
     * method of this class adds to it.
     */
    private List<String> includesList;
    private List<String> withRelations;

    public VehicleDtoFilterBuilder() {
        includesList = new ArrayList<>();
        withRelations = new ArrayList<>();
    }

    /**
     * Each name ends with ";". For includePlateNumber().includeBrand() the result is
     * "plate_number;brand;", and an empty builder gives the empty string. The second loop uses the
     * "&with=name;" format but has nothing to write here.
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

    /**
     * Each include method adds its key once per call and returns this builder, so the order of
     * calls is the order in the output.
     */
    public VehicleDtoFilterBuilder includeCompanyCode() {
        includesList.add(Properties.COMPANYCODE);
        return this;
    }

    public VehicleDtoFilterBuilder includeYear() {
        includesList.add(Properties.YEAR);
        return this;
    }

    public VehicleDtoFilterBuilder includeCompanyTitle() {
        includesList.add(Properties.COMPANYTITLE);
        return this;
    }

    public VehicleDtoFilterBuilder includePlateNumber() {
        includesList.add(Properties.PLATENUMBER);
        return this;
    }

    public VehicleDtoFilterBuilder includeCapacity() {
        includesList.add(Properties.CAPACITY);
        return this;
    }

    public VehicleDtoFilterBuilder includeChassisNumber() {
        includesList.add(Properties.CHASSISNUMBER);
        return this;
    }

    public VehicleDtoFilterBuilder includeDriverId() {
        includesList.add(Properties.DRIVERID);
        return this;
    }

    public VehicleDtoFilterBuilder includeVinNumber() {
        includesList.add(Properties.VINNUMBER);
        return this;
    }

    public VehicleDtoFilterBuilder includeCompanyPhone() {
        includesList.add(Properties.COMPANYPHONE);
        return this;
    }

    public VehicleDtoFilterBuilder includePlateNumberImage() {
        includesList.add(Properties.PLATENUMBERIMAGE);
        return this;
    }

    public VehicleDtoFilterBuilder includeName() {
        includesList.add(Properties.NAME);
        return this;
    }

    public VehicleDtoFilterBuilder includeLocation() {
        includesList.add(Properties.LOCATION);
        return this;
    }

    public VehicleDtoFilterBuilder includeModel() {
        includesList.add(Properties.MODEL);
        return this;
    }

    public VehicleDtoFilterBuilder includeState() {
        includesList.add(Properties.STATE);
        return this;
    }

    public VehicleDtoFilterBuilder includeTrafficLicense() {
        includesList.add(Properties.TRAFFICLICENSE);
        return this;
    }

    public VehicleDtoFilterBuilder includeBrand() {
        includesList.add(Properties.BRAND);
        return this;
    }

    public VehicleDtoFilterBuilder includeLocationUpdateTime() {
        includesList.add(Properties.LOCATIONUPDATETIME);
        return this;
    }
}
