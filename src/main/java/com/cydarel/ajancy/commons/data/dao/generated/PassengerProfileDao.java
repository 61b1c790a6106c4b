/*
 * Stores PassengerProfile entities in the two-column PASSENGER_PROFILE table, keyed by the String
 * ID column, with PASSENGER_ID as a plain nullable text column. The schema master creates and
 * drops the table through the static methods; an instance then binds fields into insert and update
 * statements and rebuilds entities from cursor rows, both using column 0 for id and column 1 for
 * passengerId.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.PassengerProfile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PASSENGER_PROFILE".
 */
public class PassengerProfileDao extends AbstractDao<PassengerProfile, String> {

    public static final String TABLENAME = "PASSENGER_PROFILE";

    /**
     * Properties of entity PassengerProfile, used for referencing column names.
     */
    public static class Properties {
        /**
         * Property order and column names must match createTable, since queries built from these
         * properties refer to the quoted column names.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property PassengerId = new Property(1, String.class, "passengerId", false, "PASSENGER_ID");
    }

    public PassengerProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is declared NOT NULL, so inserting an entity whose id is null leaves parameter 1
        // unbound and SQLite rejects the row with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"PASSENGER_PROFILE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PASSENGER_ID\" TEXT);"); // 1: passengerId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PASSENGER_PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PassengerProfile entity) {
        // Clearing first means a null passengerId is written as NULL rather than keeping a value
        // still bound from an earlier entity.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String passengerId = entity.getPassengerId();
        if (passengerId != null) {
            stmt.bindString(2, passengerId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PassengerProfile entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String passengerId = entity.getPassengerId();
        if (passengerId != null) {
            stmt.bindString(2, passengerId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key alone from the first column at offset, returning null when that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PassengerProfile readEntity(Cursor cursor, int offset) {
        // Example: a row ("p7", NULL) at offset 0 becomes a PassengerProfile with id "p7" and
        // passengerId null.
        PassengerProfile entity = new PassengerProfile(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // passengerId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PassengerProfile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassengerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(PassengerProfile entity, long rowId) {
        // Returns the String id as the key; the numeric SQLite row id plays no part.
        return entity.getId();
    }

    @Override
    public String getKey(PassengerProfile entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PassengerProfile entity) {
        // Requires a non-null entity; returns false while its id is unset.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
