/*
 * Assembles a filter string for user requests. The include methods queue attribute names, the with
 * methods queue relationship names, and build joins them. The constants in Properties and
 * Relations repeat the JSON names that UserDto binds, so the string uses the same keys the model
 * reads. Each method returns the same builder, so calls can be chained, and build reflects every
 * call made on that instance.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import java.util.ArrayList;
import java.util.List;

public class UserDtoFilterBuilder {
    public static class Properties {
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
        public static final String FIRSTNAME = "firstname";
        public static final String LASTNAME = "lastname";
        public static final String EMAIL = "email";
        public static final String AVATARURL = "avatar";
        public static final String MOBILE = "mobile";
        public static final String CREDIT = "credit";
        public static final String PROMOTIONCODE = "promotion_code";
        public static final String PERSONCODE = "person_code";
        public static final String BIRTHDATE = "birthday";
        public static final String ADDRESS = "address";
        public static final String RECEIVESMS = "receive_sms";
        public static final String RECEIVEMAIL = "receive_mail";
        public static final String RECEIVENOTIFICATION = "receive_notification";
        public static final String TOTALSCORE = "total_score";
        public static final String VEHICLEPLANTYPE = "plan_type";
    }

    public static class Relations {
        public static final String DRIVERPROFILE = "driverProfile";
        public static final String PASSENGERPROFILE = "passengerProfile";
        public static final String VEHICLE = "vehicle";
        public static final String CURRENTTRIP = "trip";
    }

    /**
     * Both lists keep insertion order and allow duplicates, so calling the same include twice
     * writes the name twice.
     */
    private List<String> includesList;
    private List<String> withRelations;

    public UserDtoFilterBuilder() {
        includesList = new ArrayList<>();
        withRelations = new ArrayList<>();
    }

    /**
     * Writes every attribute followed by ";", then every relationship as "&with=name;". For
     * includeFirstName().includeMobile().withVehicle() the result is
     * "firstname;mobile;&with=vehicle;". With nothing queued it is the empty string. The lists are
     * not cleared, so a later call returns the earlier text plus anything added since.
     */
    public String build() {
        StringBuilder filterBuilder = new StringBuilder();
        for (String s : includesList) {
            filterBuilder.append(s + ";");
        }
        // Relationships always come after all attributes, whatever order the methods were called
        // in.
        for (String s : withRelations) {
            filterBuilder.append("&with=" + s + ";");
        }
        return filterBuilder.toString();
    }

    //Properties
    public UserDtoFilterBuilder includeLastName() {
        includesList.add(Properties.LASTNAME);
        return this;
    }

    public UserDtoFilterBuilder includeAddress() {
        includesList.add(Properties.ADDRESS);
        return this;
    }

    public UserDtoFilterBuilder includeAvatarUrl() {
        includesList.add(Properties.AVATARURL);
        return this;
    }

    public UserDtoFilterBuilder includeReceiveMail() {
        includesList.add(Properties.RECEIVEMAIL);
        return this;
    }

    public UserDtoFilterBuilder includeMobile() {
        includesList.add(Properties.MOBILE);
        return this;
    }

    public UserDtoFilterBuilder includePromotionCode() {
        includesList.add(Properties.PROMOTIONCODE);
        return this;
    }

    public UserDtoFilterBuilder includeBirthDate() {
        includesList.add(Properties.BIRTHDATE);
        return this;
    }

    public UserDtoFilterBuilder includeTotalScore() {
        includesList.add(Properties.TOTALSCORE);
        return this;
    }

    public UserDtoFilterBuilder includeVehiclePlanType() {
        includesList.add(Properties.VEHICLEPLANTYPE);
        return this;
    }

    public UserDtoFilterBuilder includePersonCode() {
        includesList.add(Properties.PERSONCODE);
        return this;
    }

    public UserDtoFilterBuilder includeReceiveSms() {
        includesList.add(Properties.RECEIVESMS);
        return this;
    }

    public UserDtoFilterBuilder includeFirstName() {
        includesList.add(Properties.FIRSTNAME);
        return this;
    }

    public UserDtoFilterBuilder includePassword() {
        includesList.add(Properties.PASSWORD);
        return this;
    }

    public UserDtoFilterBuilder includeReceiveNotification() {
        includesList.add(Properties.RECEIVENOTIFICATION);
        return this;
    }

    public UserDtoFilterBuilder includeCredit() {
        includesList.add(Properties.CREDIT);
        return this;
    }

    public UserDtoFilterBuilder includeEmail() {
        includesList.add(Properties.EMAIL);
        return this;
    }

    public UserDtoFilterBuilder includeUsername() {
        includesList.add(Properties.USERNAME);
        return this;
    }

    //Relations
    public UserDtoFilterBuilder withCurrentTrip() {
        withRelations.add(Relations.CURRENTTRIP);
        return this;
    }

    public UserDtoFilterBuilder withPassengerProfile() {
        withRelations.add(Relations.PASSENGERPROFILE);
        return this;
    }

    public UserDtoFilterBuilder withDriverProfile() {
        withRelations.add(Relations.DRIVERPROFILE);
        return this;
    }

    public UserDtoFilterBuilder withVehicle() {
        withRelations.add(Relations.VEHICLE);
        return this;
    }
}
