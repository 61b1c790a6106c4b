package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.DriverMessage;

import org.greenrobot.a.a.c_2;
import org.greenrobot.a.g;

/**
 * DAO for table "DRIVER_MESSAGE".
 */
public class DriverMessageDao extends org.greenrobot.a.a_2 {

    /**
     * Table name as used in the DDL below; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "DRIVER_MESSAGE";

    /**
     * Properties of entity DriverMessage, used for referencing column names.
     */
    public static class Properties {
        /**
         * Column indexes here are the cursor offsets used in readEntity; bind slots are one
         * higher. Only Id is the key.
         */
        public final static g Id = new g(0, String.class, "id", true, "ID");
        public final static g Title = new g(1, String.class, "title", false, "TITLE");
        public final static g DriverId = new g(2, String.class, "driverId", false, "DRIVER_ID");
        public final static g Text = new g(3, String.class, "text", false, "TEXT");
        /**
         * Date is stored as an INTEGER that may be NULL; a null Long leaves the column NULL.
         */
        public final static g Date = new g(4, Long.class, "date", false, "DATE");
    }


    /**
     * No session is stored: these entities are not attached to the session here.
     */
    public DriverMessageDao(org.greenrobot.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.a.a.a_2 db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run even when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"DRIVER_MESSAGE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DRIVER_ID\" TEXT," + // 2: driverId
                "\"TEXT\" TEXT," + // 3: text
                "\"DATE\" INTEGER);"); // 4: date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRIVER_MESSAGE\"";
        db.a(sql);
    }

    protected final void bindValues(c_2 stmt, DriverMessage entity) {
        // Bindings are cleared first because null fields are skipped; otherwise a reused statement
        // would keep values from the previous entity.
        stmt.c();

        // Bind slots are 1-based: column index n goes to slot n + 1, e.g. DATE at index 4 uses
        // slot 5.
        String id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }

        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.a(3, driverId);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.a(4, text);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.a(5, date);
        }
    }

    /**
     * Must stay in step with the other bindValues when columns change.
     */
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

    // The base DAO works on untyped entities; these overrides delegate to the typed methods.
    @Override
    protected void a(c_2 stmt, Object entity) {
        bindValues(stmt, (DriverMessage) entity);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (DriverMessage) entity);
    }

    /**
     * Reads the string key at the first column of this entity's block, starting at offset.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /**
     * Argument order must match the DriverMessage constructor and the column order in createTable.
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

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    /**
     * Overwrites every field, setting null where the column is NULL.
     */
    public void readEntity(Cursor cursor, DriverMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDriverId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    public void a(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (DriverMessage) entity, offset);
    }

    /**
     * The row id is not used because the key is the string ID.
     */
    protected final String keyFromEntity(DriverMessage entity, long rowId) {
        return entity.getId();
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return keyFromEntity((DriverMessage) entity, rowId);
    }

    /**
     * Null entity gives a null key.
     */
    public String entityKey(DriverMessage entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public Object a(Object entity) {
        return entityKey((DriverMessage) entity);
    }

}
