/*
 * Holds a driver's account fields and implements User, so shared code can treat it through that
 * interface. Before its relations or its refresh, update and delete methods can be used,
 * __setDaoSession must attach a DaoSession; otherwise each of them throws DaoException. getVehicle
 * and getCurrentTrip load the related row by vehicleId or currentTripId through the session's
 * DAOs. They cache the loaded object with the key it was loaded for and reload only when that key
 * no longer matches. setVehicle keeps the cached vehicle, vehicleId and that key consistent in one
 * step.
 */
package com.cydarel.ajancy.commons.data.model;

import com.cydarel.ajancy.commons.data.dao.generated.DaoSession;
import com.cydarel.ajancy.commons.data.dao.generated.DriverDao;

import org.greenrobot.greendao.DaoException;

/**
 * Local driver record; the vehicle and the current trip are loaded lazily from their ids.
 */
public class Driver implements User {

    private String id;
    private String mobile;
    private String username;
    private String password;
    private String firstName;
    private String lastName;
    private String email;
    private String avatarUrl;
    private Long credit;
    /**
     * Primitive, so a Driver built with the no-argument constructor starts as false.
     */
    private boolean upToDate;
    private Integer personCode;
    private String vehicleId;
    private String currentTripId;
    private Integer promotionCode;
    private String totalScore;
    /**
     * Primitive int, so it defaults to 0 rather than null when not set.
     */
    private int vehiclePlanType;
    private String profileId;

    /**
     * The session and the DAO are transient, so Java serialization drops them and a deserialized
     * Driver is detached until __setDaoSession is called again.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DriverDao myDao;

    private Vehicle vehicle;
    /**
     * The vehicleId value that vehicle was loaded for; getVehicle compares it to the current
     * vehicleId to decide whether the cache is stale.
     */
    private transient String vehicle__resolvedKey;

    private Trip currentTrip;
    /**
     * The currentTripId value that currentTrip was loaded for, used the same way by
     * getCurrentTrip.
     */
    private transient String currentTrip__resolvedKey;

    public Driver() {
    }

    /**
     * Takes the stored columns in order; the relation caches start empty, so the first getVehicle
     * or getCurrentTrip call performs a load.
     */
    public Driver(String id, String mobile, String username, String password, String firstName, String lastName, String email, String avatarUrl, Long credit, boolean upToDate, Integer personCode, String vehicleId, String currentTripId, Integer promotionCode, String totalScore, int vehiclePlanType, String profileId) {
        this.id = id;
        this.mobile = mobile;
        this.username = username;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.avatarUrl = avatarUrl;
        this.credit = credit;
        this.upToDate = upToDate;
        this.personCode = personCode;
        this.vehicleId = vehicleId;
        this.currentTripId = currentTripId;
        this.promotionCode = promotionCode;
        this.totalScore = totalScore;
        this.vehiclePlanType = vehiclePlanType;
        this.profileId = profileId;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public Long getCredit() {
        return credit;
    }

    @Override
    public void setCredit(Long credit) {
        this.credit = credit;
    }

    @Override
    public boolean getUpToDate() {
        return upToDate;
    }

    @Override
    public void setUpToDate(boolean upToDate) {
        this.upToDate = upToDate;
    }

    public Integer getPersonCode() {
        return personCode;
    }

    public void setPersonCode(Integer personCode) {
        this.personCode = personCode;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public String getCurrentTripId() {
        return currentTripId;
    }

    @Override
    public void setCurrentTripId(String currentTripId) {
        this.currentTripId = currentTripId;
    }

    public Integer getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(Integer promotionCode) {
        this.promotionCode = promotionCode;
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

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    /**
     * Example: a null first name with an empty last name falls through to the mobile number; a
     * non-empty first name with an empty last name gives the first name alone, with no trailing
     * space.
     */
    @Override
    public String getFullName() {
        // Same rule as Passenger: empty parts count as absent, and with no name the mobile number
        // is returned.
        if (firstName != null && lastName != null && firstName.length() > 0 && lastName.length() > 0) {
            return firstName + " " + lastName;
        } else if (firstName != null && firstName.length() > 0) {
            return firstName;
        } else if (lastName != null && lastName.length() > 0) {
            return lastName;
        } else {
            return mobile;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null as well, so later relation and
        // active calls throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDriverDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Vehicle getVehicle() {
        // Reads the id once so that the load and the cached key use the same value even if
        // vehicleId changes meanwhile.
        String __key = vehicleId;
        // The keys are compared by reference, so assigning a new String with the same text also
        // forces a reload, and a null cached key reloads on every call.
        if (vehicle__resolvedKey == null || vehicle__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the two assignments below are synchronized, so
            // readers never see a vehicle paired with the wrong key.
            Vehicle vehicleNew = daoSession.getVehicleDao().load(__key);
            synchronized (this) {
                vehicle = vehicleNew;
                vehicle__resolvedKey = __key;
            }
        }
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        synchronized (this) {
            this.vehicle = vehicle;
            // Setting the id and the cached key together means the next getVehicle finds the key
            // unchanged and returns this object without loading.
            vehicleId = vehicle == null ? null : vehicle.getId();
            vehicle__resolvedKey = vehicleId;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public Trip getCurrentTrip() {
        String __key = currentTripId;
        // Same staleness test as getVehicle; no setter for currentTrip exists, so changing
        // currentTripId is the only way to point at another trip.
        if (currentTrip__resolvedKey == null || currentTrip__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loaded through the session's Trip DAO.
            Trip currentTripNew = daoSession.getTripDao().load(__key);
            synchronized (this) {
                currentTrip = currentTripNew;
                currentTrip__resolvedKey = __key;
            }
        }
        return currentTrip;
    }

    /** Refreshes this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        // The instance must have been attached through __setDaoSession; otherwise myDao is null
        // and this throws.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        // Writes the current field values back through DriverDao; the same attachment rule
        // applies.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        // Deletes through DriverDao; the same attachment rule applies.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

}
