/*
 * Maps Transaction entities to the TRANSACTION table: a String id as key, DATE and PRICE as
 * nullable INTEGER columns, and BEHALF as text. greenDAO's AbstractDao calls bindValues to fill
 * insert and update statements and readKey and readEntity to turn cursor rows back into entities,
 * all using the column order 0 id, 1 date, 2 price, 3 behalf. createTable and dropTable are static
 * and are called from the schema master's create and drop lists.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.Transaction;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRANSACTION".
 */
public class TransactionDao extends AbstractDao<Transaction, String> {

    /**
     * TRANSACTION is an SQL keyword; the SQL here always double-quotes it so SQLite reads it as a
     * table name.
     */
    public static final String TABLENAME = "TRANSACTION";

    /**
     * Properties of entity Transaction, used for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Date = new Property(1, Long.class, "date", false, "DATE");
        /**
         * Held as a Long and written with bindLong, so only whole numbers can be stored through
         * this property.
         */
        public final static Property Price = new Property(2, Long.class, "price", false, "PRICE");
        public final static Property Behalf = new Property(3, String.class, "behalf", false, "BEHALF");
    }

    public TransactionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE and PRICE have INTEGER affinity and are written with bindLong, so both round-trip
        // as exact 64-bit values.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSACTION\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"PRICE\" INTEGER," + // 2: price
                "\"BEHALF\" TEXT);"); // 3: behalf
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSACTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Transaction entity) {
        // Clearing first keeps a null date, price or behalf as NULL instead of a value left bound
        // from the previous transaction.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        // The Long is unboxed only after the null check, so a missing date never throws here.
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date);
        }

        Long price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(3, price);
        }

        String behalf = entity.getBehalf();
        if (behalf != null) {
            stmt.bindString(4, behalf);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Transaction entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date);
        }

        Long price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(3, price);
        }

        String behalf = entity.getBehalf();
        if (behalf != null) {
            stmt.bindString(4, behalf);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Transaction readEntity(Cursor cursor, int offset) {
        // Example: a row ("t9", NULL, 5000, "shop") at offset 0 gives date null and price 5000;
        // getLong is only reached for columns that are not NULL.
        Transaction entity = new Transaction(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // date
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // price
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // behalf
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Transaction entity, int offset) {
        // Overwrites all four fields of an existing Transaction from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPrice(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBehalf(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(Transaction entity, long rowId) {
        // The key is the id the entity already carries, not the SQLite rowId.
        return entity.getId();
    }

    @Override
    public String getKey(Transaction entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Transaction entity) {
        // Dereferences the entity, so null must not be passed; true only once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
