/*
 * Stores a driver's bank account details as a persisted entity and links the account to a driver
 * through driverId. Once a session is attached with __setDaoSession, getDriver loads the driver
 * through the session's driver DAO and caches it against the key it used. Refresh, update and
 * delete go through the session's bank account DAO. Before a session is attached, or after null is
 * attached, all four calls throw DaoException.
 */
package com.cydarel.ajancy.commons.data.model;

import com.cydarel.ajancy.commons.data.dao.generated.DriverBankAccountDao;
import com.cydarel.ajancy.commons.data.dao.generated.DaoSession;

import org.greenrobot.greendao.DaoException;

public class DriverBankAccount implements Persistable {

    private String id;
    private String shebaNumber;
    private String accountNumber;
    private String bankName;
    private String driverId;

    /**
     * Stays null until __setDaoSession is called with a session; getDriver needs it to reach the
     * driver DAO.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DriverBankAccountDao myDao;

    private Driver driver;
    /**
     * This is the driverId the cached driver was loaded for. getDriver compares it to driverId by
     * reference, not with equals. So after setDriverId stores a new String, even an equal one, the
     * next getDriver loads again.
     */
    private transient String driver__resolvedKey;


    public DriverBankAccount() {
    }

    public DriverBankAccount(String id, String shebaNumber, String accountNumber, String bankName, String driverId) {
        this.id = id;
        this.shebaNumber = shebaNumber;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
        this.driverId = driverId;
    }

    /**
     * Passing null detaches the account: both fields become null, and getDriver, refresh, update
     * and delete then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDriverBankAccountDao() : null;
    }


    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getShebaNumber() {
        return shebaNumber;
    }

    public void setShebaNumber(String shebaNumber) {
        this.shebaNumber = shebaNumber;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /** To-one relationship, resolved on first access. */
    public Driver getDriver() {
        // driverId is read once, so the key that is loaded and the key that is cached are the same
        // value.
        String __key = driverId;
        // A null driverId leaves the resolved key null, so every call goes back to the session
        // instead of using the cache.
        if (driver__resolvedKey == null || driver__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. Only the two assignments below are synchronized, so
            // the cached driver and its key change together.
            Driver driverNew = daoSession.getDriverDao().load(__key);
            synchronized (this) {
                driver = driverNew;
                driver__resolvedKey = __key;
            }
        }
        return driver;
    }

    public void setDriver(Driver driver) {
        synchronized (this) {
            this.driver = driver;
            // A null driver clears both driverId and the resolved key, so the next getDriver goes
            // to the session again. A non-null driver makes its id the resolved key, so the next
            // getDriver returns this same object without loading.
            driverId = driver == null ? null : driver.getId();
            driver__resolvedKey = driverId;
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
