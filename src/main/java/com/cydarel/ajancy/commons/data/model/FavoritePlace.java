/*
 * Stores a passenger's saved place as a persisted, Java-serializable entity. It holds a title, a
 * point location, an address and the owning passenger's id. Once a session is attached with
 * __setDaoSession, getPassenger loads the owner through the session's passenger DAO and caches it
 * against the key it used. Refresh, update and delete go through the session's favorite-place DAO.
 * Without an attached session, all four calls throw DaoException.
 */
package com.cydarel.ajancy.commons.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.cydarel.ajancy.commons.data.dao.generated.FavoritePlaceDao;
import com.cydarel.ajancy.commons.data.dao.generated.DaoSession;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

public class FavoritePlace implements Persistable, Serializable {

    private String id;
    private String title;
    private Point location;
    /**
     * Jackson skips this field, so the address is neither written to nor read from JSON. It is
     * still set by the full constructor and the setter.
     */
    @JsonIgnore
    private String address;
    private String passengerId;

    /**
     * Null until __setDaoSession is called with a session; transient, so Java serialization of a
     * place leaves it out.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FavoritePlaceDao myDao;

    private Passenger passenger;
    /**
     * This is the passengerId the cached passenger was loaded for. The comparison in getPassenger
     * is by reference, so a newly assigned but equal id string still triggers a reload.
     */
    private transient String passenger__resolvedKey;


    public FavoritePlace() {
    }

    public FavoritePlace(String id, String title, Point location, String address, String passengerId) {
        this.id = id;
        this.title = title;
        this.location = location;
        this.address = address;
        this.passengerId = passengerId;
    }

    /**
     * Passing null detaches the place, after which getPassenger, refresh, update and delete throw
     * DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFavoritePlaceDao() : null;
    }


    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** To-one relationship, resolved on first access. */
    public Passenger getPassenger() {
        String __key = passengerId;
        // A null passengerId keeps the resolved key null, so each call loads through the session
        // again rather than using the cache.
        if (passenger__resolvedKey == null || passenger__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load happens outside the lock; the synchronized block only makes the cached
            // passenger and its key change together.
            Passenger passengerNew = daoSession.getPassengerDao().load(__key);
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
            // A null passenger clears the id and the key, so the next getPassenger reloads.
            // Otherwise the passenger's id becomes the key, and the next call returns this object
            // without a load.
            passengerId = passenger == null ? null : passenger.getId();
            passenger__resolvedKey = passengerId;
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
