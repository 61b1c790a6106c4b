/*
 * Maps Driver objects to and from rows of the DRIVER table for greenDAO's AbstractDao, which calls
 * these methods when it inserts, updates, loads and caches entities keyed by their String id.
 * Seventeen fields keep one fixed order across Properties, the CREATE statement, both bindValues
 * overloads and both readEntity overloads. So the field with Property ordinal n is bound at
 * position n+1 and read from cursor column offset+n. The DaoSession given to the constructor is
 * kept and handed to each entity the base class attaches.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.Driver;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DRIVER".
 */
public class DriverDao extends AbstractDao<Driver, String> {

    /**
     * Matches the quoted table name written literally in createTable and dropTable, so the
     * constant and those strings must change together.
     */
    public static final String TABLENAME = "DRIVER";

    /**
     * Properties of entity Driver, used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and column name; queries built from these constants, such as Properties.Id.eq(x), use
         * the column name.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property FirstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(5, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
        public final static Property AvatarUrl = new Property(7, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property Credit = new Property(8, Long.class, "credit", false, "CREDIT");
        /**
         * UpToDate and VehiclePlanType are declared with primitive types, so their columns are NOT
         * NULL and they are bound and read without null checks.
         */
        public final static Property UpToDate = new Property(9, boolean.class, "upToDate", false, "UP_TO_DATE");
        public final static Property PersonCode = new Property(10, Integer.class, "personCode", false, "PERSON_CODE");
        public final static Property VehicleId = new Property(11, String.class, "vehicleId", false, "VEHICLE_ID");
        public final static Property CurrentTripId = new Property(12, String.class, "currentTripId", false, "CURRENT_TRIP_ID");
        public final static Property PromotionCode = new Property(13, Integer.class, "promotionCode", false, "PROMOTION_CODE");
        public final static Property TotalScore = new Property(14, String.class, "totalScore", false, "TOTAL_SCORE");
        public final static Property VehiclePlanType = new Property(15, int.class, "vehiclePlanType", false, "VEHICLE_PLAN_TYPE");
        public final static Property ProfileId = new Property(16, String.class, "profileId", false, "PROFILE_ID");
    }

    /**
     * Kept so entities loaded by this DAO can be given the session in attachEntity.
     */
    private DaoSession daoSession;


    public DriverDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is the primary key and is declared NOT NULL, so inserting a Driver whose id is null
        // breaks the constraint; the boolean upToDate is stored in an INTEGER column as 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"DRIVER\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MOBILE\" TEXT," + // 1: mobile
                "\"USERNAME\" TEXT," + // 2: username
                "\"PASSWORD\" TEXT," + // 3: password
                "\"FIRST_NAME\" TEXT," + // 4: firstName
                "\"LAST_NAME\" TEXT," + // 5: lastName
                "\"EMAIL\" TEXT," + // 6: email
                "\"AVATAR_URL\" TEXT," + // 7: avatarUrl
                "\"CREDIT\" INTEGER," + // 8: credit
                "\"UP_TO_DATE\" INTEGER NOT NULL ," + // 9: upToDate
                "\"PERSON_CODE\" INTEGER," + // 10: personCode
                "\"VEHICLE_ID\" TEXT," + // 11: vehicleId
                "\"CURRENT_TRIP_ID\" TEXT," + // 12: currentTripId
                "\"PROMOTION_CODE\" INTEGER," + // 13: promotionCode
                "\"TOTAL_SCORE\" TEXT," + // 14: totalScore
                "\"VEHICLE_PLAN_TYPE\" INTEGER NOT NULL ," + // 15: vehiclePlanType
                "\"PROFILE_ID\" TEXT);"); // 16: profileId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRIVER\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity using 1-based positions; a null String
     * or wrapper field is left unbound, which SQLite stores as NULL. The SQLiteStatement overload
     * below must bind the same positions in the same order.
     */
    protected final void bindValues(DatabaseStatement stmt, Driver entity) {
        // Statements are reused across entities and bindings persist, so without this a null field
        // would keep the value bound for the previous Driver.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(8, avatarUrl);
        }

        Long credit = entity.getCredit();
        if (credit != null) {
            // credit is a Long and personCode and promotionCode are Integers; all are written with
            // bindLong, the ints being widened, and each is unboxed only after its null check.
            stmt.bindLong(9, credit);
        }
        // Stored as 1 or 0; readEntity turns any nonzero stored value back into true.
        stmt.bindLong(10, entity.getUpToDate() ? 1L : 0L);

        Integer personCode = entity.getPersonCode();
        if (personCode != null) {
            stmt.bindLong(11, personCode);
        }

        String vehicleId = entity.getVehicleId();
        if (vehicleId != null) {
            stmt.bindString(12, vehicleId);
        }

        String currentTripId = entity.getCurrentTripId();
        if (currentTripId != null) {
            stmt.bindString(13, currentTripId);
        }

        Integer promotionCode = entity.getPromotionCode();
        if (promotionCode != null) {
            stmt.bindLong(14, promotionCode);
        }

        String totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindString(15, totalScore);
        }
        // Property ordinal 15 is declared int.class, so it is bound with no null check at position
        // 15 + 1 = 16.
        stmt.bindLong(16, entity.getVehiclePlanType());

        String profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindString(17, profileId);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; a column added or moved must be changed here
     * and in the DatabaseStatement overload in exactly the same way.
     */
    protected final void bindValues(SQLiteStatement stmt, Driver entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(8, avatarUrl);
        }

        Long credit = entity.getCredit();
        if (credit != null) {
            stmt.bindLong(9, credit);
        }
        stmt.bindLong(10, entity.getUpToDate() ? 1L : 0L);

        Integer personCode = entity.getPersonCode();
        if (personCode != null) {
            stmt.bindLong(11, personCode);
        }

        String vehicleId = entity.getVehicleId();
        if (vehicleId != null) {
            stmt.bindString(12, vehicleId);
        }

        String currentTripId = entity.getCurrentTripId();
        if (currentTripId != null) {
            stmt.bindString(13, currentTripId);
        }

        Integer promotionCode = entity.getPromotionCode();
        if (promotionCode != null) {
            stmt.bindLong(14, promotionCode);
        }

        String totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindString(15, totalScore);
        }
        stmt.bindLong(16, entity.getVehiclePlanType());

        String profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindString(17, profileId);
        }
    }

    /**
     * The base class registers the entity first, then the stored session is handed to the Driver
     * so it holds a reference to it.
     */
    protected final void attachEntity(Driver entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the String key at column offset+0, which greenDAO uses to look for an already
     * cached instance before building a new one.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new Driver through its 17-argument constructor, reading column offset+n for ordinal
     * n; offset lets Driver's columns sit anywhere in a wider row, e.g. with offset 5
     * vehiclePlanType comes from column 20.
     */
    public Driver readEntity(Cursor cursor, int offset) {
        // Nullable fields check isNull first because getLong and getInt cannot return null;
        // upToDate and vehiclePlanType skip the check since their columns are NOT NULL.
        Driver entity = new Driver(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // email
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatarUrl
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // credit
                cursor.getShort(offset + 9) != 0, // upToDate
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // personCode
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // vehicleId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // currentTripId
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // promotionCode
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // totalScore
                cursor.getInt(offset + 15), // vehiclePlanType
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // profileId
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing Driver using the same offsets as the constructor form,
     * so both overloads must keep the same column order.
     */
    public void readEntity(Cursor cursor, Driver entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatarUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCredit(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUpToDate(cursor.getShort(offset + 9) != 0);
        entity.setPersonCode(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setVehicleId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCurrentTripId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPromotionCode(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTotalScore(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVehiclePlanType(cursor.getInt(offset + 15));
        entity.setProfileId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /**
     * The key is the entity's own String id, so the SQLite rowId from the insert is ignored and
     * the id is returned unchanged.
     */
    protected final String updateKeyAfterInsert(Driver entity, long rowId) {
        return entity.getId();
    }

    /**
     * Accepts null and returns null, unlike hasKey.
     */
    public String getKey(Driver entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Driver entity) {
        // Dereferences entity without a check, so callers must pass a non-null Driver; a Driver
        // with a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares to the base class that Driver instances may be changed in place, as the
        // setter-based readEntity overload does.
        return true;
    }

}
