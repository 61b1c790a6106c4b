/*
 * Persists RatingOption entities, an id plus one option text, in the RATING_OPTION table and reads
 * them back for greenDAO's AbstractDao. Binding and reading share the column layout ID then
 * OPTION, with cursor offsets 0 and 1 and statement parameters 1 and 2, and both must follow the
 * order in createTable.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.RatingOption;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RATING_OPTION".
 */
public class RatingOptionDao extends AbstractDao<RatingOption, String> {

    public static final String TABLENAME = "RATING_OPTION";

    /**
     * Properties of entity RatingOption, used for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Column names are always double-quoted in the SQL built here, which keeps them
         * identifiers whatever words they are.
         */
        public final static Property Option = new Property(1, String.class, "option", false, "OPTION");
    }

    public RatingOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both columns are TEXT; only ID is NOT NULL, and as the primary key it rejects a second
        // row with the same id on a plain insert.
        db.execSQL("CREATE TABLE " + constraint + "\"RATING_OPTION\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"OPTION\" TEXT);"); // 1: option
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RATING_OPTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RatingOption entity) {
        // A null option is skipped after clearBindings, so the row stores NULL for OPTION.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String option = entity.getOption();
        if (option != null) {
            stmt.bindString(2, option);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RatingOption entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String option = entity.getOption();
        if (option != null) {
            stmt.bindString(2, option);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + 0 is this entity's ID column within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RatingOption readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL OPTION gives a null option rather
        // than an empty string.
        RatingOption entity = new RatingOption(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // option
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RatingOption entity, int offset) {
        // Overwrites both fields of the given instance, including the id, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOption(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(RatingOption entity, long rowId) {
        // Keeps the entity's own id as its key and ignores the SQLite rowId.
        return entity.getId();
    }

    @Override
    public String getKey(RatingOption entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RatingOption entity) {
        // Throws on a null entity; true only when an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
