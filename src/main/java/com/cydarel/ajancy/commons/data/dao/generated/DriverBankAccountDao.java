/*
 * greenDAO data access object that maps DriverBankAccount to the DRIVER_BANK_ACCOUNT table, which
 * has five TEXT columns keyed by a string id. The column order is shared by four places and must
 * agree in all of them: the createTable SQL, the 1-based bind positions in both bindValues
 * overloads, the 0-based cursor offsets in both readEntity overloads, and the ordinals in
 * Properties. The key is the entity's own id rather than the SQLite row id. Every entity attached
 * by greenDAO also receives the session held here.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.DriverBankAccount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DriverBankAccountDao extends AbstractDao<DriverBankAccount, String> {

    /**
     * Same quoted name that the create and drop SQL below use.
     */
    public static final String TABLENAME = "DRIVER_BANK_ACCOUNT";

    /**
     * Kept so attachEntity can give each loaded or inserted entity this session.
     */
    private DaoSession daoSession;

    public DriverBankAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Passing true adds "IF NOT EXISTS ", so running this against an existing table does not fail.
     * The column order written here fixes the cursor offsets 0 to 4 used when reading.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRIVER_BANK_ACCOUNT\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SHEBA_NUMBER\" TEXT," + // 1: shebaNumber
                "\"ACCOUNT_NUMBER\" TEXT," + // 2: accountNumber
                "\"BANK_NAME\" TEXT," + // 3: bankName
                "\"DRIVER_ID\" TEXT);"); // 4: driverId
    }

    /**
     * With ifExists false, SQLite raises an error if the table is missing; true makes the drop a
     * no-op in that case.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRIVER_BANK_ACCOUNT\"";
        db.execSQL(sql);
    }

    /**
     * Placeholders are 1-based, so the column at cursor offset 0 binds at position 1, and so on up
     * to driverId at 5. clearBindings runs first so a null field leaves its placeholder NULL
     * instead of keeping the value bound for the previous entity on a reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DriverBankAccount entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String shebaNumber = entity.getShebaNumber();
        if (shebaNumber != null) {
            stmt.bindString(2, shebaNumber);
        }

        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(3, accountNumber);
        }

        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(4, bankName);
        }

        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.bindString(5, driverId);
        }
    }

    /**
     * Android SQLiteStatement variant of the overload above; its positions and null checks must
     * stay in step with it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DriverBankAccount entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String shebaNumber = entity.getShebaNumber();
        if (shebaNumber != null) {
            stmt.bindString(2, shebaNumber);
        }

        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(3, accountNumber);
        }

        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(4, bankName);
        }

        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.bindString(5, driverId);
        }
    }

    // Attaches the entity and hands it the session
    @Override
    protected final void attachEntity(DriverBankAccount entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    // Reads the key column
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The id is the first column, so it sits at offset + 0. The offset lets a caller read this
        // entity from a row whose columns start later, such as a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    // Reads a whole entity from the cursor
    @Override
    public DriverBankAccount readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so SQL NULL becomes Java null. The argument order
        // must match the DriverBankAccount constructor and the column order in createTable.
        DriverBankAccount entity = new DriverBankAccount(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shebaNumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountNumber
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bankName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // driverId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DriverBankAccount entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the overload that
        // constructs a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShebaNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBankName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDriverId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * The rowId is ignored because the key is the text id that the entity already carried when it
     * was inserted.
     */
    @Override
    protected final String updateKeyAfterInsert(DriverBankAccount entity, long rowId) {
        return entity.getId();
    }

    // Key of the entity, or null for no entity
    @Override
    public String getKey(DriverBankAccount entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DriverBankAccount entity) {
        // Returns true only when the id is set, so an entity whose id is null counts as having no
        // key.
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO run UPDATE statements for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property describes one column: its ordinal, its type, its field name, whether it is the
     * primary key, and its column name. Ordinals and names must match createTable. Only idProperty
     * is marked as the primary key.
     */
    public static class Properties {

        public final static Property idProperty =
                new Property(0, String.class, "id", true, "ID");
        public final static Property shebaNumberProperty =
                new Property(1, String.class, "shebaNumber", false, "SHEBA_NUMBER");
        public final static Property accountNumberProperty =
                new Property(2, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property bankNameProperty =
                new Property(3, String.class, "bankName", false, "BANK_NAME");
        public final static Property driverIdProperty =
                new Property(4, String.class, "driverId", false, "DRIVER_ID");
    }

}
