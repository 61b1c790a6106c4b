/*
 * Maps LocationUpdate records to a LOCATION_UPDATE table that has no primary key; each record
 * holds a vehicle id with an optional time and coordinates. Because there is no key, every key
 * method returns null or false, and rows cannot be looked up or updated by key. Writes bind four
 * slots in column order, and reads fill the same four columns from a cursor offset. That order
 * must match the Properties ordinals and the CREATE TABLE text. Times are stored as epoch
 * milliseconds in an INTEGER column.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.LocationUpdate;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOCATION_UPDATE".
*/
public class LocationUpdateDao extends AbstractDao<LocationUpdate, Void> {

    public static final String TABLENAME = "LOCATION_UPDATE";

    /**
     * Properties of entity LocationUpdate.
    */
    public static class Properties {
        /**
         * vehicleId is a primitive int, so its column is NOT NULL and the value is always bound
         * and read without a NULL check.
         */
        public final static Property vehicleIdProperty = new Property(0, int.class, "vehicleId", false, "VEHICLE_ID");
        public final static Property updateTimeProperty = new Property(1, Date.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Latitude and longitude are boxed Doubles, so a missing coordinate is stored as a SQL
         * NULL in a REAL column.
         */
        public final static Property latitudeProperty = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property longitudeProperty = new Property(3, Double.class, "longitude", false, "LONGITUDE");
    };


    public LocationUpdateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added on request, so creating the table when it already exists does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_UPDATE\" (" + //
                "\"VEHICLE_ID\" INTEGER NOT NULL ," + // 0: vehicleId
                "\"UPDATE_TIME\" INTEGER," + // 1: updateTime
                "\"LATITUDE\" REAL," + // 2: latitude
                "\"LONGITUDE\" REAL);"); // 3: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_UPDATE\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first so that a null time or coordinate, which is skipped, is written as
     * NULL. Otherwise a reused statement would keep the previous row's value in that slot.
     */
    protected final void bindValues(DatabaseStatement stmt, LocationUpdate entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVehicleId());
 
        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // The time is stored as milliseconds since the epoch, and readEntity rebuilds the Date
            // from that long, so a stored 1000 reads back as a Date of 1000 ms.
            stmt.bindLong(2, updateTime.getTime());
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep the two identical
     * when columns change.
     */
    protected final void bindValues(SQLiteStatement stmt, LocationUpdate entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVehicleId());
 
        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(2, updateTime.getTime());
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
    }

    /** The table has no key column. */
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * getInt at offset+0 needs no NULL check because that column is NOT NULL; each of the other
     * three columns becomes a null field when it holds NULL.
     */
    public LocationUpdate readEntity(Cursor cursor, int offset) {
        LocationUpdate entity = new LocationUpdate( //
            cursor.getInt(offset + 0), // vehicleId
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // updateTime
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3) // longitude
        );
        return entity;
    }
     
    /**
     * Fills an existing instance in place, using the same mapping as the constructor form.
     */
    public void readEntity(Cursor cursor, LocationUpdate entity, int offset) {
        entity.setVehicleId(cursor.getInt(offset + 0));
        entity.setUpdateTime(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
     }
    
    /**
     * With no key column, the row id from the insert is not kept on the entity.
     */
    protected final Void updateKeyAfterInsert(LocationUpdate entity, long rowId) {
        return null;
    }

    /**
     * Every entity reports a null key, whatever its field values are.
     */
    public Void getKey(LocationUpdate entity) {
        return null;
    }    

    @Override
    public boolean hasKey(LocationUpdate entity) {
        // The table has no key column.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh an existing instance through the in-place
        // readEntity.
        return true;
    }

}
