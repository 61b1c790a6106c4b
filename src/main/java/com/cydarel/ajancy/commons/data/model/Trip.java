/*
 * Holds one trip record and, once attached to a DAO session, reads and writes it and its related
 * rows through greenDAO. The scalar columns are plain fields with getters and setters. The driver,
 * passenger and assigned vehicle are each kept twice: as an id column and as a cached object,
 * loaded lazily from the matching DAO and tagged with the key it was loaded for. Sub-trips are a
 * lazily loaded list, queried by this trip's id and cached until resetSubTrips. Every DAO-backed
 * call needs __setDaoSession first and throws DaoException while the session is null.
 */
package com.cydarel.ajancy.commons.data.model;

import com.cydarel.ajancy.commons.data.dao.generated.DaoSession;
import com.cydarel.ajancy.commons.data.dao.generated.DriverDao;
import com.cydarel.ajancy.commons.data.dao.generated.PassengerDao;
import com.cydarel.ajancy.commons.data.dao.generated.SubTripDao;
import com.cydarel.ajancy.commons.data.dao.generated.TripDao;
import com.cydarel.ajancy.commons.data.dao.generated.VehicleDao;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.Interrupt;
import com.cydarel.ajancy.commons.service.remote.google.direction.model.Info;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Trip implements Auditable, Persistable, Serializable {

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TripDao myDao;

    /**
     * The cached related objects are not marked transient, unlike the session and resolved-key
     * fields, so Java serialization writes them along with the columns.
     */
    private Vehicle assignedVehicle;
    private Driver driver;

    private Passenger passenger;
    /**
     * Holds the key each cached relation was loaded for. Because it is transient, it comes back
     * null after deserialization, so the next relation getter reloads from the DAO and throws
     * DaoException unless a session has been set again.
     */
    private transient String assignedVehicle__resolvedKey;

    private transient String driver__resolvedKey;

    private transient String passenger__resolvedKey;
    /**
     * Primary key; getSubTrips also passes it to the sub-trip DAO to find the children of this
     * trip.
     */
    private String id;

    /**
     * Null means not loaded yet: getSubTrips fills it and resetSubTrips clears it.
     */
    private List<SubTrip> subTrips;
    private Long finalCost;
    private Info estimate;
    private String rawPolylinePoints;

    private String parentId;
    private Info distance;

    private Long date;

    private PaymentMethod paymentMethod;
    private String driverId;
    private Point startLocation;


    private String startAddress;
    private String tripCode;
    private String assignedVehicleId;
    /**
     * Primitive, so it defaults to false when unset, whereas isReserve is a Boolean that can stay
     * null.
     */
    private boolean isRoundTrip;
    private Long cost;
    private Boolean isReserve;
    private Point endLocation;
    private String endAddress;
    private Integer expiresIn;
    private Long expiresAt;
    private String passengerId;
    private boolean read;
    private TripState state;
    private String changeLog;
    private String trafficZone;
    private String couponUsage;
    private Interrupt interrupt;

    /**
     * Reloads this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // myDao is assigned only in __setDaoSession, so an entity built with a constructor stays
        // detached until that call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Writes this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSubTrips() {
        // Only drops the cache; the next getSubTrips call needs an attached session to reload it.
        subTrips = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<SubTrip> getSubTrips() {
        // The DAO query runs outside the lock, so two threads can both query. The inner check
        // keeps whichever list was stored first, and both callers then return that list.
        if (subTrips == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SubTripDao targetDao = daoSession.getSubTripDao();
            List<SubTrip> subTripsNew = targetDao.findByTripId(id);
            synchronized (this) {
                if (subTrips == null) {
                    subTrips = subTripsNew;
                }
            }
        }
        return subTrips;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Driver getDriver() {
        String __key = this.driverId;
        // Keys are compared by reference with !=, so the cached driver is reused only while
        // driverId is the same String object it was loaded for. A null driverId leaves the
        // resolved key null, so each call goes back to the DAO. Calling setDriverId with a new id,
        // or with an equal but separate String, forces a reload on the next call.
        if (driver__resolvedKey == null || driver__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DriverDao targetDao = daoSession.getDriverDao();
            Driver driverNew = targetDao.load(__key);
            synchronized (this) {
                // The driver and its key are written under the same lock that setDriver takes, so
                // setDriver cannot interleave between the two writes.
                driver = driverNew;
                driver__resolvedKey = __key;
            }
        }
        return driver;
    }

    public void setDriver(Driver driver) {
        synchronized (this) {
            this.driver = driver;
            // Example: setDriver(d), where d.getId() returns "x", stores that same "x" as both
            // driverId and the resolved key, so the next getDriver returns d without a DAO call.
            // setDriver(null) clears both, and the following getDriver goes to the DAO again and
            // so needs a session.
            driverId = driver == null ? null : driver.getId();
            driver__resolvedKey = driverId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Passenger getPassenger() {
        String __key = this.passengerId;
        // Same lazy load and reference-based key check as getDriver, keyed on passengerId.
        if (passenger__resolvedKey == null || passenger__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PassengerDao targetDao = daoSession.getPassengerDao();
            Passenger passengerNew = targetDao.load(__key);
            synchronized (this) {
                passenger = passengerNew;
                passenger__resolvedKey = __key;
            }
        }
        return passenger;
    }

    public void setPassenger(Passenger passenger) {
        synchronized (this) {
            this.passenger = passenger;
            // Keeps passengerId and the resolved key as the same reference, as setDriver does, so
            // the next getPassenger reuses the object.
            passengerId = passenger == null ? null : passenger.getId();
            passenger__resolvedKey = passengerId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Vehicle getAssignedVehicle() {
        String __key = this.assignedVehicleId;
        // Same lazy load and reference-based key check as getDriver, keyed on assignedVehicleId.
        if (assignedVehicle__resolvedKey == null || assignedVehicle__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VehicleDao targetDao = daoSession.getVehicleDao();
            Vehicle assignedVehicleNew = targetDao.load(__key);
            synchronized (this) {
                assignedVehicle = assignedVehicleNew;
                assignedVehicle__resolvedKey = __key;
            }
        }
        return assignedVehicle;
    }

    public void setAssignedVehicle(Vehicle assignedVehicle) {
        synchronized (this) {
            this.assignedVehicle = assignedVehicle;
            assignedVehicleId = assignedVehicle == null ? null : assignedVehicle.getId();
            assignedVehicle__resolvedKey = assignedVehicleId;
        }
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, so refresh, update, delete and any
        // relation getter that needs a load throw DaoException. Already cached relations and
        // sub-trips are kept.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTripDao() : null;
    }

    public Interrupt getInterrupt() {
        return interrupt;
    }

    public void setInterrupt(Interrupt interrupt) {
        this.interrupt = interrupt;
    }

    public boolean getIsRoundTrip() {
        return isRoundTrip;
    }

    public void setIsRoundTrip(boolean isRoundTrip) {
        this.isRoundTrip = isRoundTrip;
    }

    public String getCouponUsage() {
        return couponUsage;
    }

    public void setCouponUsage(String couponUsage) {
        this.couponUsage = couponUsage;
    }

    public String getTrafficZone() {
        return trafficZone;
    }

    public void setTrafficZone(String trafficZone) {
        this.trafficZone = trafficZone;
    }

    public String getTripCode() {
        return tripCode;
    }

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    public Boolean getIsReserve() {
        return isReserve;
    }

    public void setIsReserve(Boolean isReserve) {
        this.isReserve = isReserve;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Long getCost() {
        return cost;
    }

    public void setCost(Long cost) {
        this.cost = cost;
    }

    public Long getFinalCost() {
        return finalCost;
    }

    public void setFinalCost(Long finalCost) {
        this.finalCost = finalCost;
    }

    public Info getDistance() {
        return this.distance;
    }

    public void setDistance(Info distance) {
        this.distance = distance;
    }

    public Info getEstimate() {
        return this.estimate;
    }

    public void setEstimate(Info estimate) {
        this.estimate = estimate;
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

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public Point getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(Point startLocation) {
        this.startLocation = startLocation;
    }

    public String getAssignedVehicleId() {
        return assignedVehicleId;
    }

    /**
     * Changes only the id column; getAssignedVehicle sees a different key object and reloads the
     * vehicle. setPassengerId and setDriverId behave the same way for their relations.
     */
    public void setAssignedVehicleId(String assignedVehicleId) {
        this.assignedVehicleId = assignedVehicleId;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getRawPolylinePoints() {
        return rawPolylinePoints;
    }

    public void setRawPolylinePoints(String rawPolylinePoints) {
        this.rawPolylinePoints = rawPolylinePoints;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public TripState getState() {
        return state;
    }

    public void setState(TripState state) {
        this.state = state;
    }

    /**
     * Sets every column but leaves the relation caches, sub-trips and session empty, so the object
     * stays detached until __setDaoSession is called.
     */
    public Trip(String id, String parentId, Long cost, Long finalCost, Info distance, Info estimate, String endAddress, Point endLocation, String startAddress, Point startLocation, String assignedVehicleId, String passengerId, String driverId, String rawPolylinePoints, boolean read, TripState state, Long date, Boolean isReserve, Integer expiresIn, Long expiresAt, PaymentMethod paymentMethod, String changeLog, String tripCode, String trafficZone, String couponUsage, boolean isRoundTrip, Interrupt interrupt) {
        this.id = id;
        this.parentId = parentId;
        this.cost = cost;
        this.finalCost = finalCost;
        this.distance = distance;
        this.estimate = estimate;
        this.endAddress = endAddress;
        this.endLocation = endLocation;
        this.startAddress = startAddress;
        this.startLocation = startLocation;
        this.assignedVehicleId = assignedVehicleId;
        this.passengerId = passengerId;
        this.driverId = driverId;
        this.rawPolylinePoints = rawPolylinePoints;
        this.read = read;
        this.state = state;
        this.date = date;
        this.isReserve = isReserve;
        this.expiresIn = expiresIn;
        this.expiresAt = expiresAt;
        this.paymentMethod = paymentMethod;
        this.changeLog = changeLog;
        this.tripCode = tripCode;
        this.trafficZone = trafficZone;
        this.couponUsage = couponUsage;
        this.isRoundTrip = isRoundTrip;
        this.interrupt = interrupt;
    }

    /**
     * Leaves every field at its default: null, or false for read and isRoundTrip.
     */
    public Trip() {
    }

}
