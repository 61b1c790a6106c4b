/*
 * Maps PassengerMessage objects to rows of the PASSENGER_MESSAGE table and back for greenDAO's
 * AbstractDao, keyed by a caller-supplied String id. Writing goes through bindValues, which copies
 * each non-null field into a statement parameter; reading goes through readKey and the two
 * readEntity forms, which pull the same five columns from a cursor starting at an offset. The
 * column order fixed in Properties, createTable, bindValues and readEntity is one shared layout,
 * so a column added or moved must be changed in all four at once. createTable and dropTable are
 * static and are called from SchemaDaoMaster's create and drop lists before any instance exists.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.PassengerMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PASSENGER_MESSAGE".
 */
public class PassengerMessageDao extends AbstractDao<PassengerMessage, String> {

    public static final String TABLENAME = "PASSENGER_MESSAGE";

    /**
     * Properties of entity PassengerMessage, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the Property index and the cursor column offset in readEntity, while
         * bind parameters in bindValues are 1-based, so Id binds to parameter 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property PassengerId = new Property(2, String.class, "passengerId", false, "PASSENGER_ID");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        /**
         * A nullable Long in an INTEGER column: a null date is stored as SQL NULL and read back as
         * null, never as 0.
         */
        public final static Property Date = new Property(4, Long.class, "date", false, "DATE");
    }

    public PassengerMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, calling this when the
        // table already exists makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PASSENGER_MESSAGE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"PASSENGER_ID\" TEXT," + // 2: passengerId
                "\"TEXT\" TEXT," + // 3: text
                "\"DATE\" INTEGER);"); // 4: date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PASSENGER_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PassengerMessage entity) {
        // greenDAO reuses statements, so old bindings are cleared first; a field that is null is
        // then simply left unbound and SQLite writes NULL instead of the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String passengerId = entity.getPassengerId();
        if (passengerId != null) {
            stmt.bindString(3, passengerId);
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

    @Override
    protected final void bindValues(SQLiteStatement stmt, PassengerMessage entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String passengerId = entity.getPassengerId();
        if (passengerId != null) {
            stmt.bindString(3, passengerId);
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

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, so greenDAO can check its identity scope before
        // a full entity is built.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PassengerMessage readEntity(Cursor cursor, int offset) {
        // The offset lets a row hold other columns before this entity's five, as in a joined
        // query; the columns after it follow the constructor's argument order. Each isNull check
        // keeps a NULL column as null rather than an empty string or 0.
        PassengerMessage entity = new PassengerMessage(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // passengerId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // text
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PassengerMessage entity, int offset) {
        // Refills an existing instance in place with the same column mapping, for an entity that
        // is already loaded and is being refreshed from the database.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassengerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(PassengerMessage entity, long rowId) {
        // The SQLite rowId is ignored because the key is the String id already on the entity; an
        // entity inserted with id "m1" keeps key "m1".
        return entity.getId();
    }

    @Override
    public String getKey(PassengerMessage entity) {
        // Null-safe: a null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PassengerMessage entity) {
        // Unlike getKey this dereferences the entity, so it must not be passed null; an entity
        // with no id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
