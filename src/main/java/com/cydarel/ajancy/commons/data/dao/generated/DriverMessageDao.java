/*
 * Maps DriverMessage objects to and from the five-column DRIVER_MESSAGE table for greenDAO's
 * AbstractDao, keyed by a String id. One field order runs through Properties, the CREATE
 * statement, both bindValues overloads and both readEntity overloads, so ordinal n binds at
 * position n+1 and reads from cursor column offset+n. Every field other than the key may be null.
 * The session goes only to the base class, and entities loaded here are not handed it.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.DriverMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DRIVER_MESSAGE".
 */
public class DriverMessageDao extends AbstractDao<DriverMessage, String> {

    public static final String TABLENAME = "DRIVER_MESSAGE";

    /**
     * Properties of entity DriverMessage, used for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key; Date is a nullable Long kept in an INTEGER column.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property DriverId = new Property(2, String.class, "driverId", false, "DRIVER_ID");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        public final static Property Date = new Property(4, Long.class, "date", false, "DATE");
    }


    public DriverMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL, so a message with a null id cannot be inserted;
        // DRIVER_ID is plain TEXT with no foreign-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"DRIVER_MESSAGE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DRIVER_ID\" TEXT," + // 2: driverId
                "\"TEXT\" TEXT," + // 3: text
                "\"DATE\" INTEGER);"); // 4: date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRIVER_MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Binds positions 1 to 5 after clearing, so a null title, driverId, text or date becomes NULL
     * rather than the previous message's value; the SQLiteStatement overload below must bind the
     * same positions.
     */
    protected final void bindValues(DatabaseStatement stmt, DriverMessage entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.bindString(3, driverId);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }

        Long date = entity.getDate();
        if (date != null) {
            // date is unboxed for bindLong only after the null check, which avoids a
            // NullPointerException for a message with no date.
            stmt.bindLong(5, date);
        }
    }

    protected final void bindValues(SQLiteStatement stmt, DriverMessage entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.bindString(3, driverId);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date);
        }
    }

    /**
     * Reads the String key from column offset+0 for the base class's cached-instance lookup.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Each column is checked with isNull before reading, since getLong cannot return null; with
     * offset 3, date is read from column 3 + 4 = 7.
     */
    public DriverMessage readEntity(Cursor cursor, int offset) {
        DriverMessage entity = new DriverMessage(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // driverId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // text
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // date
        );
        return entity;
    }

    public void readEntity(Cursor cursor, DriverMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDriverId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /**
     * Returns the entity's own id; the insert's rowId is not used as the key.
     */
    protected final String updateKeyAfterInsert(DriverMessage entity, long rowId) {
        return entity.getId();
    }

    public String getKey(DriverMessage entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DriverMessage entity) {
        // Requires a non-null entity, unlike getKey, which returns null for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares to the base class that DriverMessage instances may be changed in place, as the
        // setter-based readEntity overload does.
        return true;
    }

}
