/*
 * Maps DriverProfile objects to and from the three-column DRIVER_PROFILE table for greenDAO's
 * AbstractDao, keyed by a String id. Properties, the CREATE statement, both bindValues overloads
 * and both readEntity overloads share one field order, so ordinal n binds at position n+1 and
 * reads from cursor column offset+n. shebaNumber and driverId may both be null.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.DriverProfile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DRIVER_PROFILE".
 */
public class DriverProfileDao extends AbstractDao<DriverProfile, String> {

    public static final String TABLENAME = "DRIVER_PROFILE";

    /**
     * Properties of entity DriverProfile, used for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key Property; all three are String-typed, matching the TEXT
         * columns.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ShebaNumber = new Property(1, String.class, "shebaNumber", false, "SHEBA_NUMBER");
        public final static Property DriverId = new Property(2, String.class, "driverId", false, "DRIVER_ID");
    }


    public DriverProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only ID carries NOT NULL, so a profile with a null id fails on insert, while a null
        // shebaNumber or driverId is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DRIVER_PROFILE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SHEBA_NUMBER\" TEXT," + // 1: shebaNumber
                "\"DRIVER_ID\" TEXT);"); // 2: driverId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRIVER_PROFILE\"";
        db.execSQL(sql);
    }

    /**
     * Clears before binding because statements are reused; a null field left unbound becomes NULL
     * rather than the previous profile's value. The SQLiteStatement overload below must bind the
     * same three positions.
     */
    protected final void bindValues(DatabaseStatement stmt, DriverProfile entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String shebaNumber = entity.getShebaNumber();
        if (shebaNumber != null) {
            stmt.bindString(2, shebaNumber);
        }

        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.bindString(3, driverId);
        }
    }

    protected final void bindValues(SQLiteStatement stmt, DriverProfile entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String shebaNumber = entity.getShebaNumber();
        if (shebaNumber != null) {
            stmt.bindString(2, shebaNumber);
        }

        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.bindString(3, driverId);
        }
    }

    /**
     * Column offset+0 holds the key, read alone so the base class can look up a cached instance
     * before building one.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Reads columns offset to offset+2 in field order, checking isNull on each; e.g. with offset
     * 4, driverId comes from column 6.
     */
    public DriverProfile readEntity(Cursor cursor, int offset) {
        DriverProfile entity = new DriverProfile(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shebaNumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // driverId
        );
        return entity;
    }

    public void readEntity(Cursor cursor, DriverProfile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShebaNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDriverId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Returns the entity's own id; the rowId from the insert is ignored.
     */
    protected final String updateKeyAfterInsert(DriverProfile entity, long rowId) {
        return entity.getId();
    }

    public String getKey(DriverProfile entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DriverProfile entity) {
        // Expects a non-null entity; getKey is the null-tolerant form.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares to the base class that DriverProfile instances may be changed in place, as the
        // setter-based readEntity overload does.
        return true;
    }

}
