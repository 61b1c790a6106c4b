/*
 * Maps TripRate objects to rows of the TRIP_RATE table for greenDAO's AbstractDao, keyed by the
 * text id. createTable and dropTable manage the schema. The two bindValues overloads write an
 * entity's fields into insert and update statements, and readKey and readEntity rebuild keys and
 * entities from query cursors. Each Property ordinal fixes a column position: ordinal n is bound
 * at parameter n+1 and read at cursor column offset+n. Because of that, the Properties list, the
 * CREATE TABLE column order and every bind and read must change together.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.TripRate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRIP_RATE".
 */
public class TripRateDao extends AbstractDao<TripRate, String> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which spell it out again
     * instead of using this constant.
     */
    public static final String TABLENAME = "TRIP_RATE";

    /**
     * Properties of entity TripRate, used for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; it is the only true one, which is why the
         * DAO's key type is String.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Rate = new Property(1, Integer.class, "rate", false, "RATE");
        public final static Property Comment = new Property(2, String.class, "comment", false, "COMMENT");
    }

    public TripRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the IF NOT EXISTS clause lets the call run on a database that already has the
        // table; with false, a second call makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_RATE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"RATE\" INTEGER," + // 1: rate
                "\"COMMENT\" TEXT);"); // 2: comment
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_RATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TripRate entity) {
        // Clearing first matters because one statement may be reused for many entities. A null
        // field is simply left unbound, and it reads as NULL only if no value from the previous
        // entity is still attached.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Integer rate = entity.getRate();
        if (rate != null) {
            // The Integer is unboxed and widened to long for the statement's only integer binding;
            // readEntity reads it back with getInt.
            stmt.bindLong(2, rate);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TripRate entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Integer rate = entity.getRate();
        if (rate != null) {
            stmt.bindLong(2, rate);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset+0; offset is where those
        // columns begin in the cursor, 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TripRate readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so that a SQL NULL becomes a Java null rather
        // than 0; with offset 2, rate is read from column 3 and comment from column 4.
        TripRate entity = new TripRate(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rate
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // comment
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TripRate entity, int offset) {
        // Fills an existing instance in place, reading the same columns as the constructor form,
        // so an entity can be refreshed without creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRate(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setComment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(TripRate entity, long rowId) {
        // The key is the text id the caller supplied, so the SQLite rowId passed in is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(TripRate entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TripRate entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because every field has a setter, which the in-place readEntity relies on.
        return true;
    }

}
