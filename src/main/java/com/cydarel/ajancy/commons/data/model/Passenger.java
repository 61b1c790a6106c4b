/*
 * Holds a passenger's sign-in, contact, credit and notification-preference data, plus the id of
 * the trip they are currently on, and exposes it through the User interface. getFullName picks a
 * display name from the first name, the last name or the mobile number, in that order of
 * preference. After __setDaoSession attaches a session, getCurrentTrip loads the current trip
 * through the session's trip DAO and caches it against the key it used. Refresh, update and delete
 * go through the passenger DAO. Without a session, all four calls throw DaoException.
 */
package com.cydarel.ajancy.commons.data.model;

import com.cydarel.ajancy.commons.data.dao.generated.PassengerDao;
import com.cydarel.ajancy.commons.data.dao.generated.DaoSession;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

public class Passenger implements User {

    private String id;
    private String mobile;
    private String username;
    private String password;
    private String firstName;
    private Date birthDate;
    private String address;
    private String lastName;
    private String email;
    private String avatarUrl;
    /**
     * This is a boxed Long, so it can be null, unlike the primitive flags below.
     */
    private Long credit;
    private String currentTripId;
    private Point location;
    /**
     * Primitive, so a passenger made with the no-argument constructor starts with false here and
     * in the three receive flags.
     */
    private boolean upToDate;
    private Integer personCode;
    private Integer promotionCode;
    private boolean receiveSms;
    private boolean receiveMail;
    private boolean receiveNotification;
    private String totalScore;

    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PassengerDao myDao;

    private Trip currentTrip;
    /**
     * This is the currentTripId the cached trip was loaded for. getCurrentTrip compares it to
     * currentTripId by reference, so a new but equal id string triggers a reload.
     */
    private transient String currentTrip__resolvedKey;


    public Passenger() {
    }

    /**
     * Assigns every field in parameter order. The location point and birth date are stored by
     * reference, as given.
     */
    public Passenger(String id, String mobile, String username, String password, String firstName, Date birthDate, String address, String lastName, String email, String avatarUrl, Long credit, String currentTripId, Point location, boolean upToDate, Integer personCode, Integer promotionCode, boolean receiveSms, boolean receiveMail, boolean receiveNotification, String totalScore) {
        this.id = id;
        this.mobile = mobile;
        this.username = username;
        this.password = password;
        this.firstName = firstName;
        this.birthDate = birthDate;
        this.address = address;
        this.lastName = lastName;
        this.email = email;
        this.avatarUrl = avatarUrl;
        this.credit = credit;
        this.currentTripId = currentTripId;
        this.location = location;
        this.upToDate = upToDate;
        this.personCode = personCode;
        this.promotionCode = promotionCode;
        this.receiveSms = receiveSms;
        this.receiveMail = receiveMail;
        this.receiveNotification = receiveNotification;
        this.totalScore = totalScore;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getFullName() {
        // When both names have text, they are joined with one space; for example, "X" and "Y" give
        // "X Y". A name made only of spaces counts as having text.
        if (firstName != null && lastName != null && firstName.length() > 0 && lastName.length() > 0) {
            return firstName + " " + lastName;
        } else if (firstName != null && firstName.length() > 0 && (lastName == null || lastName.length() <= 0)) {
            return firstName;
        } else if (lastName != null && lastName.length() > 0) {
            return lastName;
        } else {
            // Neither name has text, so the mobile number is used, and it may itself be null.
            return mobile;
        }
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
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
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
    public String getFirstName() {
        return firstName;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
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
    public String getUsername() {
        return username;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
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
    public boolean getUpToDate() {
        return upToDate;
    }

    @Override
    public void setUpToDate(boolean upToDate) {
        this.upToDate = upToDate;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setReceiveSms(boolean receiveSms) {
        this.receiveSms = receiveSms;
    }

    public boolean isReceiveSms() {
        return receiveSms;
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

    /**
     * This reads the same field as isReceiveNotification. The getReceiveMail and getReceiveSms
     * methods below likewise mirror their is- forms, so both accessor styles return one value.
     */
    public boolean getReceiveNotification() {
        return receiveNotification;
    }

    public boolean getReceiveMail() {
        return receiveMail;
    }

    public boolean getReceiveSms() {
        return receiveSms;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }


    /**
     * Passing null detaches the passenger: getCurrentTrip, refresh, update and delete then throw
     * DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPassengerDao() : null;
    }


    @Override
    public String getCurrentTripId() {
        return currentTripId;
    }

    @Override
    public void setCurrentTripId(String currentTripId) {
        this.currentTripId = currentTripId;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }


    /** To-one relationship, resolved on first access. */
    @Override
    public Trip getCurrentTrip() {
        // currentTripId is read once, so the key that is loaded and the key that is cached match.
        String __key = currentTripId;
        // A null currentTripId keeps the resolved key null, so every call goes back to the session
        // instead of using the cache.
        if (currentTrip__resolvedKey == null || currentTrip__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the pair of assignments below is synchronized,
            // so the trip and its key change together.
            Trip currentTripNew = daoSession.getTripDao().load(__key);
            synchronized (this) {
                currentTrip = currentTripNew;
                currentTrip__resolvedKey = __key;
            }
        }
        return currentTrip;
    }

    public void setCurrentTrip(Trip currentTrip) {
        synchronized (this) {
            this.currentTrip = currentTrip;
            // A null trip clears the id and the key, so the next getCurrentTrip reloads. A
            // non-null trip's id becomes the key, so the next call returns this object without
            // loading.
            currentTripId = currentTrip == null ? null : currentTrip.getId();
            currentTrip__resolvedKey = currentTripId;
        }
    }

    /** Refreshes this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

}
