/*
 * Maps a JSON:API resource of type "User" onto Java fields. Jackson binds the plain attributes
 * under the JSON names given in the annotations, and the jsonapi-converter library binds the four
 * related resources as relationships. The identifier and other shared members come from Resource.
 * Apart from getFullName, which builds a display name from the name fields and falls back to the
 * mobile number, the methods only read and write fields.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Date;

/**
 * The converter maps an incoming resource onto this class when its "type" member matches this
 * value.
 */
@Type(value = "User")
public class UserDto extends Resource {

    /**
     * WRITE_ONLY means Jackson fills this field from incoming JSON but leaves it out when the
     * object is serialized, so a username set here is not sent.
     */
    @JsonProperty(value = "username", access = JsonProperty.Access.WRITE_ONLY)
    private String username;

    /**
     * Has no annotation, so Jackson uses the bean name "password" in both directions, unlike
     * username.
     */
    private String password;

    @JsonProperty(value = "firstname")
    private String firstName;

    @JsonProperty(value = "lastname")
    private String lastName;

    private String email;

    /**
     * Works like username: the "avatar" value is accepted on input and left out of output.
     */
    @JsonProperty(value = "avatar", access = JsonProperty.Access.WRITE_ONLY)
    private String avatarUrl;

    private String mobile;

    /**
     * This is the only relationship marked resolve = true, which lets the converter load the
     * profile through the relationship's link. The other three relationships do not have that
     * flag.
     */
    @Relationship(value = "driverProfile", resolve = true)
    private DriverProfileDto driverProfile;

    @Relationship(value = "passengerProfile")
    private PassengerProfileDto passengerProfile;

    @Relationship(value = "vehicle")
    private VehicleDto vehicle;

    /**
     * Bound to the relationship named "trip", not "currentTrip".
     * UserDtoFilterBuilder.Relations.CURRENTTRIP uses the same key.
     */
    @Relationship(value = "trip")
    private TripDto currentTrip;

    /**
     * This field is a primitive, so a response without "credit" leaves it at 0 rather than null.
     * The booleans and plan_type below behave the same way, defaulting to false and 0.
     */
    @JsonProperty("credit")
    private long credit;


    /**
     * Uses Integer rather than int, so an absent or null code stays null, and callers must check
     * before unboxing.
     */
    @JsonProperty("promotion_code")
    private Integer promotionCode;

    @JsonProperty("person_code")
    private Integer personCode;

    /**
     * Read and written as text made of a four-digit year, a two-digit month and a two-digit day
     * joined by hyphens, not as a timestamp number.
     */
    @JsonProperty("birthday")
    @JsonFormat(pattern = "yyyy-MM-dd", locale = "en", shape = JsonFormat.Shape.STRING)
    private Date birthDate;

    @JsonProperty("address")
    private String address;

    @JsonProperty("receive_sms")
    private boolean receiveSms;

    @JsonProperty("receive_mail")
    private boolean receiveMail;

    @JsonProperty("receive_notification")
    private boolean receiveNotification;

    @JsonProperty("total_score")
    private String totalScore;

    @JsonProperty("plan_type")
    private int vehiclePlanType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public DriverProfileDto getDriverProfile() {
        return driverProfile;
    }

    public void setDriverProfile(DriverProfileDto driverProfile) {
        this.driverProfile = driverProfile;
    }

    public VehicleDto getVehicle() {
        return vehicle;
    }

    public long getCredit() {
        return credit;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public void setVehicle(VehicleDto vehicle) {
        this.vehicle = vehicle;
    }

    public PassengerProfileDto getPassengerProfile() {
        return passengerProfile;
    }

    public void setPassengerProfile(PassengerProfileDto passengerProfile) {
        this.passengerProfile = passengerProfile;
    }

    public TripDto getCurrentTrip() {
        return currentTrip;
    }

    public void setCurrentTrip(TripDto currentTrip) {
        this.currentTrip = currentTrip;
    }

    /**
     * Returns the first non-empty choice. With firstName "A" and lastName "B" it returns "A B".
     * With "A" and a lastName that is null or "" it returns "A". With null and "B" it returns "B".
     * When both names are null or empty it falls back to mobile, which may itself be null or
     * empty.
     */
    public String getFullName() {
        if (firstName != null && lastName != null && firstName.length() > 0 && lastName.length() > 0)
            return firstName + " " + lastName;
        else if (firstName != null && firstName.length() > 0 && (lastName == null || lastName.length() == 0))
            return firstName;
        else if (lastName != null && lastName.length() > 0)
            return lastName;
        else return mobile;
    }

    public Integer getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(Integer promotionCode) {
        this.promotionCode = promotionCode;
    }

    public Integer getPersonCode() {
        return personCode;
    }

    public void setPersonCode(Integer personCode) {
        this.personCode = personCode;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isReceiveSms() {
        return receiveSms;
    }

    public void setReceiveSms(boolean receiveSms) {
        this.receiveSms = receiveSms;
    }

    public boolean isReceiveMail() {
        return receiveMail;
    }

    public void setReceiveMail(boolean receiveMail) {
        this.receiveMail = receiveMail;
    }

    public boolean isReceiveNotification() {
        return receiveNotification;
    }

    public void setReceiveNotification(boolean receiveNotification) {
        this.receiveNotification = receiveNotification;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public int getVehiclePlanType() {
        return vehiclePlanType;
    }

    public void setVehiclePlanType(int vehiclePlanType) {
        this.vehiclePlanType = vehiclePlanType;
    }
}
