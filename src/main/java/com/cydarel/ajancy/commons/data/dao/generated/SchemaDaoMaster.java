/*
 * Holds the database schema as one unit: the static createAllTables and dropAllTables call each
 * DAO's table method, and the constructors register the same fifteen DAO classes so that sessions
 * can build DAO instances from daoConfigMap. A caller opens the database, wraps it in a
 * SchemaDaoMaster, then calls newSession to get a DaoSession. UpgradeOpenHelper passes
 * SCHEMA_VERSION to the platform open helper, so a version change is handled by dropping and
 * recreating every table. A new entity DAO has to be added to all three lists.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9): knows all DAOs.
 */
public class SchemaDaoMaster extends AbstractDaoMaster {

    /**
     * Raising this number sends every existing database at a lower version through onUpgrade on
     * its next open.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE; with ifNotExists false, a table already present makes
        // its call throw and stops the calls after it.
        DriverDao.createTable(db, ifNotExists);
        DriverBankAccountDao.createTable(db, ifNotExists);
        DriverMessageDao.createTable(db, ifNotExists);
        DriverProfileDao.createTable(db, ifNotExists);
        FavoritePlaceDao.createTable(db, ifNotExists);
        LocationUpdateDao.createTable(db, ifNotExists);
        PassengerDao.createTable(db, ifNotExists);
        PassengerMessageDao.createTable(db, ifNotExists);
        PassengerProfileDao.createTable(db, ifNotExists);
        RatingOptionDao.createTable(db, ifNotExists);
        SubTripDao.createTable(db, ifNotExists);
        TransactionDao.createTable(db, ifNotExists);
        TripDao.createTable(db, ifNotExists);
        TripRateDao.createTable(db, ifNotExists);
        VehicleDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped; with false the first absent table throws
        // and the tables after it stay in place.
        DriverDao.dropTable(db, ifExists);
        DriverBankAccountDao.dropTable(db, ifExists);
        DriverMessageDao.dropTable(db, ifExists);
        DriverProfileDao.dropTable(db, ifExists);
        FavoritePlaceDao.dropTable(db, ifExists);
        LocationUpdateDao.dropTable(db, ifExists);
        PassengerDao.dropTable(db, ifExists);
        PassengerMessageDao.dropTable(db, ifExists);
        PassengerProfileDao.dropTable(db, ifExists);
        RatingOptionDao.dropTable(db, ifExists);
        SubTripDao.dropTable(db, ifExists);
        TransactionDao.dropTable(db, ifExists);
        TripDao.dropTable(db, ifExists);
        TripRateDao.dropTable(db, ifExists);
        VehicleDao.dropTable(db, ifExists);
    }

    public SchemaDaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase and delegates to the
        // Database constructor.
        this(new StandardDatabase(db));
    }

    public SchemaDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration adds a DaoConfig per class to daoConfigMap; a DAO left out here cannot be
        // obtained from any session even if its table exists.
        registerDaoClass(DriverDao.class);
        registerDaoClass(DriverBankAccountDao.class);
        registerDaoClass(DriverMessageDao.class);
        registerDaoClass(DriverProfileDao.class);
        registerDaoClass(FavoritePlaceDao.class);
        registerDaoClass(LocationUpdateDao.class);
        registerDaoClass(PassengerDao.class);
        registerDaoClass(PassengerMessageDao.class);
        registerDaoClass(PassengerProfileDao.class);
        registerDaoClass(RatingOptionDao.class);
        registerDaoClass(SubTripDao.class);
        registerDaoClass(TransactionDao.class);
        registerDaoClass(TripDao.class);
        registerDaoClass(TripRateDao.class);
        registerDaoClass(VehicleDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one instance per key within the session, so loading the same id
        // twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the schema on first open; an older schema version is dropped and created anew, so
     * its stored data is lost.
     */
    public static class UpgradeOpenHelper extends DatabaseOpenHelper {

        public UpgradeOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a new database, so ifNotExists false is enough: no table can exist
            // yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are not examined: any upgrade, for example 8 to 9, drops
            // all fifteen tables, with ifExists true tolerating any that were never created, and
            // recreates them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
