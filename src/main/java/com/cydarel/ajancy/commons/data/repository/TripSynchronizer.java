/*
 * Turns remote trip, user and vehicle DTOs into local model objects through DtoMapper and writes
 * them with DataRepository. A trip is always stored before its sub-trips, and each sub-trip gets
 * the trip's id as its parentId; related vehicles, drivers and passengers are stored around that.
 * Whenever a passenger is written, its location is copied from the previously stored copy, because
 * the mapped DTO does not supply it. The Observable methods wrap the synchronous ones: each
 * subscription runs the save, emits one result and completes, or reports the error through
 * onError.
 */
package com.cydarel.ajancy.commons.data.repository;

import com.cydarel.ajancy.commons.data.mapper.DtoMapper;
import com.cydarel.ajancy.commons.data.model.Driver;
import com.cydarel.ajancy.commons.data.model.DriverProfile;
import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.SubTrip;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.Vehicle;
import com.cydarel.ajancy.commons.service.remote.aber.model.SubTripDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.TripDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.UserDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.VehicleDto;
import com.cydarel.ajancy.commons.session.AuthStorage;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class TripSynchronizer {

    /**
     * Receives every write and lookup made by this class.
     */
    private final DataRepository store;

    /**
     * Supplies the current user's id to createTrip and assignTripsAsync.
     */
    private AuthStorage userSession;


    public TripSynchronizer(final DataRepository storage, final AuthStorage session) {
        this.store = storage;
        this.userSession = session;
    }

    /**
     * The save runs at subscription time, not when the Observable is built, and it runs again for
     * each subscriber. Only DataException is caught and turned into onError.
     */
    public Observable<Trip> importTrip(final TripDto dto) {
        return Observable.create(new Observable.OnSubscribe<Trip>() {
            @Override
            public void call(Subscriber<? super Trip> subscriber) {
                try {
                    subscriber.onNext(saveTrip(dto));
                    subscriber.onCompleted();
                } catch (DataException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });

    }

    /**
     * Unlike the other wrappers, this one catches any Exception. Each trip is saved together with
     * its vehicle and driver.
     */
    public Observable<List<Trip>> importTrips(final List<TripDto> dtos) {
        return Observable.create(new Observable.OnSubscribe<List<Trip>>() {
            @Override
            public void call(Subscriber<? super List<Trip>> subscriber) {
                try {
                    subscriber.onNext(saveTrips(dtos));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });

    }

    /**
     * Stores the trip's passenger before the trip, as described at savePassengerTrip; only
     * DataException reaches onError.
     */
    public Observable<Trip> importTripWithPassenger(final TripDto dto) {
        return Observable.create(new Observable.OnSubscribe<Trip>() {
            @Override
            public void call(Subscriber<? super Trip> subscriber) {
                try {
                    subscriber.onNext(savePassengerTrip(dto));
                    subscriber.onCompleted();
                } catch (DataException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Runs createTrip, so the current user becomes the trip's passenger.
     */
    public Observable<Trip> createTripAsync(final TripDto tripDto) {
        return Observable.create(new Observable.OnSubscribe<Trip>() {
            @Override
            public void call(Subscriber<? super Trip> subscriber) {
                try {
                    subscriber.onNext(createTrip(tripDto));
                    subscriber.onCompleted();
                } catch (DataException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Results keep the input order. If one trip throws, the trips already stored stay stored and
     * the partial list is discarded.
     */
    public List<Trip> assignTrips(String driverId, List<TripDto> tripDtos) throws DataException {
        List<Trip> result = new ArrayList<>();
        for (TripDto tripDto : tripDtos) {
            result.add(assignTrip(driverId, tripDto));
        }
        return result;
    }

    /**
     * The given driverId replaces whatever driver the DTO names. The passenger is written only
     * when the DTO has one, and it keeps its stored location.
     */
    public Trip assignTrip(String driverId, TripDto tripDto) throws DataException {
        Trip returnValue = saveTripForDriver(tripDto, driverId);
        if (tripDto.getPassenger() != null) {
            Passenger passenger = DtoMapper.toPassenger(tripDto.getPassenger());
            Passenger loadedPassenger = store.getById(Passenger.class, passenger.getId());
            if (loadedPassenger != null) {
                passenger.setLocation(loadedPassenger.getLocation());
            }
            store.store(passenger);
        }
        return returnValue;
    }

    public List<Trip> saveTrips(List<TripDto> tripDtos) throws DataException {
        List<Trip> result = new ArrayList<>();
        for (TripDto tripDto : tripDtos) {
            result.add(saveTripWithVehicle(tripDto));
        }

        return result;
    }

    /**
     * The vehicle and the driver are written after the trip, each only when present. The driver is
     * stored as mapped, without a profile.
     */
    public Trip saveTripWithVehicle(TripDto tripDto) throws DataException {
        Trip returnValue = saveTrip(tripDto);

        if (tripDto.getAssignedVehicle() != null) {
            saveVehicle(tripDto.getAssignedVehicle());
        }
        if (tripDto.getDriver() != null) {
            store.store(DtoMapper.toDriver(tripDto.getDriver()));
        }

        return returnValue;

    }

    public Vehicle saveVehicle(VehicleDto vehicleDto) throws DataException {
        return store.store(DtoMapper.toVehicle(vehicleDto));
    }

    /**
     * The trip is written twice: once as mapped, then again through update after its passengerId
     * is set to the logged-in user. For a trip that is not a reservation, the passenger reached
     * through the trip then has its current trip set to this DTO's id.
     */
    public Trip createTrip(TripDto tripDto) throws DataException {
        Trip createdTrip = saveTrip(tripDto);
        createdTrip.setPassengerId(this.userSession.getUserId());
        store.update(createdTrip);

        if (!createdTrip.getIsReserve()) {
            Passenger tripPassenger = createdTrip.getPassenger();
            tripPassenger.setCurrentTripId(tripDto.getId());
            store.update(tripPassenger);
        }
        return createdTrip;
    }

    /**
     * The current trip, and then its vehicle and driver, are saved before the passenger. The
     * driver is written only when an assigned vehicle exists. currentTripId is reset to null when
     * the DTO has no current trip, so an earlier link is overwritten.
     */
    public Passenger savePassenger(final UserDto passengerDto) throws DataException {
        if (passengerDto.getCurrentTrip() != null) {
            saveTrip(passengerDto.getCurrentTrip());
            if (passengerDto.getCurrentTrip().getAssignedVehicle() != null) {
                Vehicle vehicle = DtoMapper.toVehicle(passengerDto.getCurrentTrip().getAssignedVehicle());
                store.store(vehicle);
                Driver driver = DtoMapper.toDriver(passengerDto.getCurrentTrip().getDriver());
                store.store(driver);
            }
        }
        Passenger newPassenger = DtoMapper.toPassenger(passengerDto);

        Passenger loadedPassenger = store.getById(Passenger.class, newPassenger.getId());
        if (passengerDto.getCurrentTrip() != null) {
            newPassenger.setCurrentTripId(passengerDto.getCurrentTrip().getId());
        } else {
            newPassenger.setCurrentTripId(null);
        }
        if (loadedPassenger != null) {
            newPassenger.setLocation(loadedPassenger.getLocation());
        }
        store.store(newPassenger);
        return newPassenger;
    }

    /**
     * Writes, in this order: the vehicle (if any), the current trip with its passenger (if any),
     * the driver, and then the profile. The profile needs the driver's id, so it comes last.
     */
    public Driver saveDriver(final UserDto driverDto) throws DataException {
        if (driverDto.getVehicle() != null) {
            Vehicle vehicle = DtoMapper.toVehicle(driverDto.getVehicle());
            store.store(vehicle);
        }

        if (driverDto.getCurrentTrip() != null) {
            savePassengerTrip(driverDto.getCurrentTrip());
        }

        Driver driver = DtoMapper.toDriver(driverDto);
        store.store(driver);

        DriverProfile profile = DtoMapper.toDriverProfile(driverDto.getDriverProfile());
        profile.setDriverId(driver.getId());
        store.store(profile);

        return driver;
    }

    public Trip savePassengerTrip(TripDto tripDto) throws DataException {

        Passenger passenger;
        if (tripDto.getPassenger() != null) {
            passenger = DtoMapper.toPassenger(tripDto.getPassenger());

            // Active states link the passenger to this trip, and finished states clear the link.
            // For example, LOADED sets currentTripId to the trip id, while COMPLETED sets it to
            // null. Any other state leaves whatever value the mapper produced.
            switch (tripDto.getState()) {

                case PENDING:
                case ACCEPTED:
                case ARRIVED:
                case LOADED:
                    passenger.setCurrentTripId(tripDto.getId());
                    break;
                case COMPLETED:
                case FAILED:
                case CANCELED:
                case EXPIRED:
                    passenger.setCurrentTripId(null);
                    break;
                default:
                    break;
            }

            // The location comes from the stored passenger, if one exists, so it survives the
            // overwrite.
            Passenger loadedPassenger = store.getById(Passenger.class, passenger.getId());
            if (loadedPassenger != null) {
                passenger.setLocation(loadedPassenger.getLocation());
            }
            store.store(passenger);

        }

        return saveTrip(tripDto);
    }

    /**
     * The trip is stored first so that every sub-trip's parentId points to a stored trip.
     */
    private Trip saveTrip(TripDto tripDto) throws DataException {
        Trip trip = DtoMapper.toTrip(tripDto);

        store.store(trip);

        for (SubTripDto subTripDto : tripDto.getSubTrips()) {
            SubTrip subTrip = DtoMapper.toSubTrip(subTripDto);
            subTrip.setParentId(trip.getId());
            store.store(subTrip);
        }

        return trip;
    }

    /**
     * Same as saveTrip, except that driverId is set before the first store, so the trip is written
     * with the driver already attached.
     */
    private Trip saveTripForDriver(final TripDto tripDto, final String driverId) throws DataException {
        Trip trip = DtoMapper.toTrip(tripDto);
        trip.setDriverId(driverId);

        store.store(trip);

        for (SubTripDto subTripDto : tripDto.getSubTrips()) {
            SubTrip subTrip = DtoMapper.toSubTrip(subTripDto);
            subTrip.setParentId(trip.getId());
            store.store(subTrip);
        }

        return trip;
    }

    /**
     * The user id is read when the Observable is subscribed, not when it is created, so a later
     * login or logout changes which driver the trips are assigned to.
     */
    public Observable<List<Trip>> assignTripsAsync(final List<TripDto> trips) {
        return Observable.create(new Observable.OnSubscribe<List<Trip>>() {
            @Override
            public void call(Subscriber<? super List<Trip>> subscriber) {
                try {
                    subscriber.onNext(assignTrips(userSession.getUserId(), trips));
                    subscriber.onCompleted();
                } catch (DataException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

}
