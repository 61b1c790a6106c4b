/*
 * Converts between the remote service's DTO classes and the app's local model objects, in both
 * directions. The to* methods build a new object from their argument, while the update* methods
 * overwrite fields of an existing model in place and leave its id untouched. Nested objects such
 * as the assigned vehicle, current trip, driver profile or passenger are flattened to their ids,
 * and date values are turned into the model's form through getTime(). String lists like coupon
 * usage and change log are joined into one newline-terminated string. No state is shared, so the
 * methods can be called in any order.
 */
package com.cydarel.ajancy.commons.data.mapper;

import com.cydarel.ajancy.commons.data.model.Driver;
import com.cydarel.ajancy.commons.data.model.DriverProfile;
import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.RatingOption;
import com.cydarel.ajancy.commons.data.model.SubTrip;
import com.cydarel.ajancy.commons.data.model.Transaction;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.Vehicle;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.favorite.FavoritePlaceDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.DriverProfileDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.PassengerProfileDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.RatingOptionDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.SubTripDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.TransactionDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.TripDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.UserDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.VehicleDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields.
 */
public class DtoMapper {
    /**
     * Copies the id and the start and end address and location one to one; no field is
     * transformed.
     */
    public static SubTrip toSubTrip(SubTripDto subTrip) {
        SubTrip result = new SubTrip();
        result.setId(subTrip.getId());
        result.setEndAddress(subTrip.getEndAddress());
        result.setEndLocation(subTrip.getEndLocation());
        result.setStartAddress(subTrip.getStartAddress());
        result.setStartLocation(subTrip.getStartLocation());
        return result;
    }

    public static Trip toTrip(TripDto trip) {
        Trip result = new Trip();
        result.setId(trip.getId());

        result.setCost(trip.getCost());
        result.setFinalCost(trip.getFinalCost());

        // Joins the coupon lines with a newline after each, so ["A", "B"] becomes "A\nB\n"; a null
        // list yields "" instead of null.
        StringBuilder stringBuilder = new StringBuilder();
        if (trip.getCouponUsage() != null) {
            for (String s : trip.getCouponUsage()) {
                stringBuilder.append(s).append("\n");
            }
        }
        result.setCouponUsage(stringBuilder.toString());

        result.setDistance(trip.getDistance());
        result.setEstimate(trip.getEstimate());
        // The trip must carry an overview polyline, because it is dereferenced with no null check.
        result.setRawPolylinePoints(trip.getOverviewPolyline().getRawPointList());

        // Without a trip date the new Trip keeps its default date.
        if (trip.getTripDate() != null) {
            result.setDate(trip.getTripDate().getTime());
        }
        result.setState(trip.getState());
        result.setIsReserve(trip.isReserve());
        result.setStartAddress(trip.getStartAddress());
        result.setStartLocation(trip.getStartLocation());
        result.setEndAddress(trip.getEndAddress());
        result.setDriverId(trip.getDriverId());
        result.setEndLocation(trip.getEndLocation());
        result.setExpiresIn(trip.getExpiresIn());
        // The expiry value, unlike the trip date, is read without a null check, so the DTO must
        // carry it.
        result.setExpiresAt(trip.getExpireAt().getTime());
        result.setPassengerId(trip.getPassengerId());
        result.setTripCode(trip.getTripCode());
        // Only the assigned vehicle's id is kept; with no vehicle the field keeps its default.
        if (trip.getAssignedVehicle() != null) {
            result.setAssignedVehicleId(trip.getAssignedVehicle().getId());
        }

        // The change log is joined the same way as the coupon lines, using a fresh builder so the
        // two texts don't mix.
        stringBuilder = new StringBuilder();
        if (trip.getChangeLog() != null) {
            for (String s : trip.getChangeLog()) {
                stringBuilder.append(s).append("\n");
            }
        }
        result.setChangeLog(stringBuilder.toString());
        result.setTrafficZone(trip.getTrafficZone());
        result.setIsRoundTrip(trip.isRoundTrip());
        result.setInterrupt(trip.getTripInterrupt());
        return result;
    }

    /**
     * Copies the user fields and the three notification flags onto a new Passenger; the current
     * trip is stored only by id.
     */
    public static Passenger toPassenger(UserDto userDto) {
        Passenger passenger = new Passenger();
        passenger.setId(userDto.getId());
        passenger.setAvatarUrl(userDto.getAvatarUrl());
        passenger.setFirstName(userDto.getFirstName());
        passenger.setLastName(userDto.getLastName());
        passenger.setMobile(userDto.getMobile());
        passenger.setPassword(userDto.getPassword());
        passenger.setBirthDate(userDto.getBirthDate());
        passenger.setAddress(userDto.getAddress());
        passenger.setUsername(userDto.getUsername());
        passenger.setPromotionCode(userDto.getPromotionCode());
        passenger.setPersonCode(userDto.getPersonCode());
        passenger.setEmail(userDto.getEmail());
        passenger.setReceiveSms(userDto.isReceiveSms());
        passenger.setReceiveMail(userDto.isReceiveMail());
        passenger.setReceiveNotification(userDto.isReceiveNotification());
        if (userDto.getPassengerProfile() != null) {
        }
        if (userDto.getCurrentTrip() != null) {
            passenger.setCurrentTripId(userDto.getCurrentTrip().getId());
        }
        passenger.setTotalScore(userDto.getTotalScore());
        return passenger;
    }

    /**
     * Unlike toPassenger, it copies credit and vehicle plan type along with the driver profile and
     * vehicle ids, and it skips birth date, address and the notification flags.
     */
    public static Driver toDriver(UserDto userDto) {
        Driver driver = new Driver();
        driver.setId(userDto.getId());
        driver.setAvatarUrl(userDto.getAvatarUrl());
        driver.setFirstName(userDto.getFirstName());
        driver.setLastName(userDto.getLastName());
        driver.setMobile(userDto.getMobile());
        driver.setPassword(userDto.getPassword());
        driver.setPersonCode(userDto.getPersonCode());
        driver.setPromotionCode(userDto.getPromotionCode());
        driver.setUsername(userDto.getUsername());
        driver.setEmail(userDto.getEmail());
        driver.setCredit(userDto.getCredit());
        driver.setTotalScore(userDto.getTotalScore());
        // Each nested object is optional; when it is absent the matching id keeps the new Driver's
        // default.
        if (userDto.getDriverProfile() != null) {
            driver.setProfileId(userDto.getDriverProfile().getId());
        }
        if (userDto.getVehicle() != null) {
            driver.setVehicleId(userDto.getVehicle().getId());

        }
        if (userDto.getCurrentTrip() != null) {
            driver.setCurrentTripId(userDto.getCurrentTrip().getId());
        }
        driver.setVehiclePlanType(userDto.getVehiclePlanType());
        return driver;
    }

    /**
     * Copies every vehicle field; the location update time is converted only when present.
     */
    public static Vehicle toVehicle(VehicleDto vehicleDto) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(vehicleDto.getId());
        vehicle.setBrand(vehicleDto.getBrand());
        vehicle.setCapacity(vehicleDto.getCapacity());
        vehicle.setChassisNumber(vehicleDto.getChassisNumber());
        vehicle.setLocation(vehicleDto.getLocation());
        if (vehicleDto.getLocationUpdateTime() != null) {
            vehicle.setLocationUpdateTime(vehicleDto.getLocationUpdateTime().getTime());
        }
        vehicle.setModel(vehicleDto.getModel());
        vehicle.setName(vehicleDto.getName());
        vehicle.setPlateNumber(vehicleDto.getPlateNumber());
        vehicle.setPlateNumberImage(vehicleDto.getPlateNumberImage());
        vehicle.setTrafficLicense(vehicleDto.getTrafficLicense());
        vehicle.setState(vehicleDto.getState());
        vehicle.setVinNumber(vehicleDto.getVinNumber());
        vehicle.setYear(vehicleDto.getYear());
        vehicle.setDriverId(vehicleDto.getDriverId());
        vehicle.setCompanyCode(vehicleDto.getCompanyCode());
        vehicle.setCompanyTitle(vehicleDto.getCompanyTitle());
        vehicle.setCompanyPhone(vehicleDto.getCompanyPhone());
        return vehicle;
    }

    /**
     * Keeps only the id and the sheba number of the profile.
     */
    public static DriverProfile toDriverProfile(DriverProfileDto driverProfileDto) {
        DriverProfile driverProfile = new DriverProfile();
        driverProfile.setId(driverProfileDto.getId());
        driverProfile.setShebaNumber(driverProfileDto.getShebaNumber());
        return driverProfile;
    }

    /**
     * Builds the outgoing user DTO from a passenger; notification flags and current trip are not
     * carried over.
     */
    public static UserDto toUserDto(Passenger passenger) {
        UserDto userDto = new UserDto();
        userDto.setUsername(passenger.getUsername());
        userDto.setFirstName(passenger.getFirstName());
        userDto.setLastName(passenger.getLastName());
        userDto.setPassword(passenger.getPassword());
        userDto.setMobile(passenger.getMobile());
        userDto.setBirthDate(passenger.getBirthDate());
        userDto.setId(passenger.getId());
        userDto.setAvatarUrl(passenger.getAvatarUrl());
        userDto.setPersonCode(passenger.getPersonCode());
        userDto.setPromotionCode(passenger.getPromotionCode());
        userDto.setEmail(passenger.getEmail());
        userDto.setAddress(passenger.getAddress());
        // The passenger profile is always a new empty DTO, not built from any passenger data.
        userDto.setPassengerProfile(new PassengerProfileDto());
        userDto.setTotalScore(passenger.getTotalScore());
        return userDto;
    }

    /**
     * Sends only location, address and title; the id and owner are not set on the DTO.
     */
    public static FavoritePlaceDto toFavoritePlaceDto(FavoritePlace favoritePlace) {
        FavoritePlaceDto favoritePlaceDto = new FavoritePlaceDto();
        favoritePlaceDto.setLocation(favoritePlace.getLocation());
        favoritePlaceDto.setAddress(favoritePlace.getAddress());
        favoritePlaceDto.setTitle(favoritePlace.getTitle());
        return favoritePlaceDto;
    }

    /**
     * Converts each DTO in order through toFavoritePlace; an empty list gives an empty list, and a
     * null list throws.
     */
    public static List<FavoritePlace> toFavoritePlaces(List<FavoritePlaceDto> favoritePlaceDtos) {
        List<FavoritePlace> result = new ArrayList<>();
        for (FavoritePlaceDto favoritePlaceDto : favoritePlaceDtos) {
            result.add(toFavoritePlace(favoritePlaceDto));
        }
        return result;
    }

    public static FavoritePlace toFavoritePlace(FavoritePlaceDto favoritePlaceDto) {
        FavoritePlace favoritePlace = new FavoritePlace();
        favoritePlace.setLocation(favoritePlaceDto.getLocation());
        // Each favorite DTO must carry its passenger, which is stored only by id.
        favoritePlace.setPassengerId(favoritePlaceDto.getPassenger().getId());
        favoritePlace.setAddress(favoritePlaceDto.getAddress());
        favoritePlace.setTitle(favoritePlaceDto.getTitle());
        favoritePlace.setId(favoritePlaceDto.getId());
        return favoritePlace;
    }

    /**
     * Refreshes an existing Trip from a DTO without touching its id. Unlike toTrip, a missing
     * assigned vehicle or trip date clears the field to null, so a value from an earlier sync does
     * not linger.
     */
    public static void updateTrip(Trip trip, TripDto tripDto) {

        trip.setExpiresIn(tripDto.getExpiresIn());
        // As in toTrip, the expiry value is required here.
        trip.setExpiresAt(tripDto.getExpireAt().getTime());
        trip.setIsReserve(tripDto.isReserve());
        trip.setTripCode(tripDto.getTripCode());
        if (tripDto.getAssignedVehicle() != null) {
            trip.setAssignedVehicleId(tripDto.getAssignedVehicle().getId());
        } else {
            trip.setAssignedVehicleId(null);
        }

        trip.setCost(tripDto.getCost());
        trip.setFinalCost(tripDto.getFinalCost());

        // Coupon lines are joined with a newline after each, giving "" for a null list, the same
        // as in toTrip.
        StringBuilder stringBuilder = new StringBuilder();
        if (tripDto.getCouponUsage() != null) {
            for (String s : tripDto.getCouponUsage()) {
                stringBuilder.append(s).append("\n");
            }
        }
        trip.setCouponUsage(stringBuilder.toString());
        if (tripDto.getTripDate() != null) {
            trip.setDate(tripDto.getTripDate().getTime());
        } else {
            trip.setDate(null);
        }
        trip.setDistance(tripDto.getDistance());
        trip.setDriverId(tripDto.getDriverId());
        trip.setEstimate(tripDto.getEstimate());
        trip.setPassengerId(tripDto.getPassengerId());
        // The overview polyline is dereferenced unchecked, so the DTO must have one.
        trip.setRawPolylinePoints(tripDto.getOverviewPolyline().getRawPointList());
        trip.setState(tripDto.getState());
        trip.setStartAddress(tripDto.getStartAddress());
        trip.setStartLocation(tripDto.getStartLocation());
        trip.setEndAddress(tripDto.getEndAddress());
        trip.setEndLocation(tripDto.getEndLocation());

        stringBuilder = new StringBuilder();
        if (tripDto.getChangeLog() != null) {
            for (String s : tripDto.getChangeLog()) {
                stringBuilder.append(s).append("\n");
            }
        }
        trip.setChangeLog(stringBuilder.toString());
        // The parent id is cleared on every update, since the DTO supplies no value for it.
        trip.setParentId(null);
        trip.setChangeLog(stringBuilder.toString());
        trip.setTrafficZone(tripDto.getTrafficZone());
        trip.setIsRoundTrip(tripDto.isRoundTrip());
        trip.setInterrupt(tripDto.getTripInterrupt());
    }

    /**
     * Matches toVehicle field for field, but keeps the vehicle's id and keeps its old location
     * update time when the DTO has none.
     */
    public static void updateVehicle(Vehicle vehicle, VehicleDto vehicleDto) {

        vehicle.setBrand(vehicleDto.getBrand());
        vehicle.setCapacity(vehicleDto.getCapacity());
        vehicle.setChassisNumber(vehicleDto.getChassisNumber());
        vehicle.setLocation(vehicleDto.getLocation());
        if (vehicleDto.getLocationUpdateTime() != null) {
            vehicle.setLocationUpdateTime(vehicleDto.getLocationUpdateTime().getTime());
        }
        vehicle.setModel(vehicleDto.getModel());
        vehicle.setName(vehicleDto.getName());
        vehicle.setPlateNumber(vehicleDto.getPlateNumber());
        vehicle.setPlateNumberImage(vehicleDto.getPlateNumberImage());
        vehicle.setTrafficLicense(vehicleDto.getTrafficLicense());
        vehicle.setState(vehicleDto.getState());
        vehicle.setVinNumber(vehicleDto.getVinNumber());
        vehicle.setYear(vehicleDto.getYear());
        vehicle.setDriverId(vehicleDto.getDriverId());
        vehicle.setCompanyCode(vehicleDto.getCompanyCode());
        vehicle.setCompanyPhone(vehicleDto.getCompanyPhone());
        vehicle.setCompanyTitle(vehicleDto.getCompanyTitle());
    }

    /**
     * Keeps the passenger's id and leaves the notification flags as they were. The current trip id
     * is cleared when the DTO has no current trip, so a finished trip is not still linked.
     */
    public static void updatePassenger(Passenger passenger, UserDto userDto) {
        passenger.setAvatarUrl(userDto.getAvatarUrl());
        passenger.setFirstName(userDto.getFirstName());
        passenger.setLastName(userDto.getLastName());
        passenger.setMobile(userDto.getMobile());
        passenger.setBirthDate(userDto.getBirthDate());
        passenger.setPassword(userDto.getPassword());
        passenger.setUsername(userDto.getUsername());
        passenger.setPromotionCode(userDto.getPromotionCode());
        passenger.setPersonCode(userDto.getPersonCode());
        passenger.setAddress(userDto.getAddress());
        passenger.setTotalScore(userDto.getTotalScore());
        passenger.setEmail(userDto.getEmail());
        if (userDto.getPassengerProfile() != null) {
        }
        if (userDto.getCurrentTrip() != null) {
            passenger.setCurrentTripId(userDto.getCurrentTrip().getId());
        } else {
            passenger.setCurrentTripId(null);
        }
    }

    /**
     * Each nested reference (profile, vehicle, current trip) becomes its id or null, so removals
     * on the server reach the local driver. Credit is not refreshed here, unlike toDriver.
     */
    public static void updateDriver(Driver driver, UserDto userDto) {
        driver.setAvatarUrl(userDto.getAvatarUrl());
        driver.setFirstName(userDto.getFirstName());
        driver.setLastName(userDto.getLastName());
        driver.setMobile(userDto.getMobile());
        driver.setPassword(userDto.getPassword());
        driver.setPersonCode(userDto.getPersonCode());
        driver.setPromotionCode(userDto.getPromotionCode());
        driver.setUsername(userDto.getUsername());
        driver.setEmail(userDto.getEmail());
        if (userDto.getDriverProfile() != null) {
            driver.setProfileId(userDto.getDriverProfile().getId());
        } else {
            driver.setProfileId(null);
        }
        if (userDto.getVehicle() != null) {
            driver.setVehicleId(userDto.getVehicle().getId());

        } else {
            driver.setVehicleId(null);
        }
        if (userDto.getCurrentTrip() != null) {
            driver.setCurrentTripId(userDto.getCurrentTrip().getId());
        } else {
            driver.setCurrentTripId(null);
        }
        driver.setTotalScore(userDto.getTotalScore());
        driver.setVehiclePlanType(userDto.getVehiclePlanType());
    }

    /**
     * Copies id, behalf and price; the date is converted only when present and otherwise keeps the
     * default.
     */
    public static Transaction toTransaction(TransactionDto transactionDto) {
        Transaction transaction = new Transaction();
        transaction.setId(transactionDto.getId());
        transaction.setBehalf(transactionDto.getBehalf());
        if (transactionDto.getDate() != null) {
            transaction.setDate(transactionDto.getDate().getTime());
        }
        transaction.setPrice(transactionDto.getPrice());
        return transaction;
    }

    public static List<Transaction> toTransactions(List<TransactionDto> transactionDtos) {
        // The list is sized to the input up front, and each element goes through toTransaction in
        // order.
        List<Transaction> transactions = new ArrayList<>(transactionDtos.size());
        for (TransactionDto transactionDto : transactionDtos) {
            transactions.add(toTransaction(transactionDto));
        }
        return transactions;
    }

    /**
     * Works in place: it sets each RatingOption's option from its nested rating option attribute,
     * then returns the DTO's own list rather than a copy. Each element must have that attribute.
     */
    public static List<RatingOption> toRatingOptions(RatingOptionDto ratingOption){
        for (RatingOption ratingOption1 : ratingOption.getRatingOptions()){
            ratingOption1.setOption(ratingOption1.getRatingOptionAttribute().getOption());
        }
        return ratingOption.getRatingOptions();
    }
}
