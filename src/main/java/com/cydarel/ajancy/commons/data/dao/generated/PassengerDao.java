/*
 * Maps Passenger objects to a twenty-column PASSENGER table keyed by a text id, for the greenDAO
 * base class that runs inserts, updates and queries. bindValues writes the fields to statement
 * slots 1 to 20, and readEntity reads them back from a cursor starting at an offset. Bind slot n,
 * Properties ordinal n-1 and cursor column offset+n-1 all name the same column, so the CREATE
 * TABLE text, both bind overloads and both read methods must keep one order. Strings map to TEXT,
 * the birth date to epoch milliseconds, and numbers and flags to INTEGER. A shared PointConverter
 * stores the location as TEXT, and attachEntity hands each loaded entity the session.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.converter.PointConverter;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PASSENGER".
*/
public class PassengerDao extends AbstractDao<Passenger, String> {

    public static final String TABLENAME = "PASSENGER";
    /**
     * One converter instance serves both bindValues overloads and both readEntity methods for the
     * LOCATION column.
     */
    private final PointConverter pointConverter = new PointConverter();


    /**
     * Properties of entity Passenger.
    */
    public static class Properties {
        /**
         * Each ordinal is the column position relative to the read offset and is one below the
         * bind slot. For example, totalScore has ordinal 19, binds to slot 20 and is read from
         * offset+19.
         */
        public final static Property idProperty = new Property(0, String.class, "id", true, "ID");
        public final static Property mobileProperty = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property usernameProperty = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property passwordProperty = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property firstNameProperty = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        /**
         * The birth date is stored as epoch milliseconds in an INTEGER column, not as text.
         */
        public final static Property birthDateProperty = new Property(5, Date.class, "birthDate", false, "BIRTH_DATE");
        public final static Property addressProperty = new Property(6, String.class, "address", false, "ADDRESS");
        public final static Property lastNameProperty = new Property(7, String.class, "lastName", false, "LAST_NAME");
        public final static Property emailProperty = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property avatarUrlProperty = new Property(9, String.class, "avatarUrl", false, "AVATAR_URL");
        /**
         * credit, personCode and promotionCode are boxed types, so a null field maps to NULL. On
         * reading they go through an isNull check before getLong or getInt.
         */
        public final static Property creditProperty = new Property(10, Long.class, "credit", false, "CREDIT");
        public final static Property currentTripIdProperty = new Property(11, String.class, "currentTripId", false, "CURRENT_TRIP_ID");
        /**
         * Declared as String because it describes the stored TEXT column, while the entity holds a
         * Point.
         */
        public final static Property locationProperty = new Property(12, String.class, "location", false, "LOCATION");
        /**
         * upToDate and the three receive flags are primitive booleans, so their columns are NOT
         * NULL and always hold 1 or 0.
         */
        public final static Property upToDateProperty = new Property(13, boolean.class, "upToDate", false, "UP_TO_DATE");
        public final static Property personCodeProperty = new Property(14, Integer.class, "personCode", false, "PERSON_CODE");
        public final static Property promotionCodeProperty = new Property(15, Integer.class, "promotionCode", false, "PROMOTION_CODE");
        public final static Property receiveSmsProperty = new Property(16, boolean.class, "receiveSms", false, "RECEIVE_SMS");
        public final static Property receiveMailProperty = new Property(17, boolean.class, "receiveMail", false, "RECEIVE_MAIL");
        public final static Property receiveNotificationProperty = new Property(18, boolean.class, "receiveNotification", false, "RECEIVE_NOTIFICATION");
        public final static Property totalScoreProperty = new Property(19, String.class, "totalScore", false, "TOTAL_SCORE");
    };

    /**
     * Kept so that attachEntity can pass the same session to every entity the base class attaches.
     */
    private DaoSession daoSession;


    public PassengerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added on request, so running this against an existing table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PASSENGER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MOBILE\" TEXT," + // 1: mobile
                "\"USERNAME\" TEXT," + // 2: username
                "\"PASSWORD\" TEXT," + // 3: password
                "\"FIRST_NAME\" TEXT," + // 4: firstName
                "\"BIRTH_DATE\" INTEGER," + // 5: birthDate
                "\"ADDRESS\" TEXT," + // 6: address
                "\"LAST_NAME\" TEXT," + // 7: lastName
                "\"EMAIL\" TEXT," + // 8: email
                "\"AVATAR_URL\" TEXT," + // 9: avatarUrl
                "\"CREDIT\" INTEGER," + // 10: credit
                "\"CURRENT_TRIP_ID\" TEXT," + // 11: currentTripId
                "\"LOCATION\" TEXT," + // 12: location
                "\"UP_TO_DATE\" INTEGER NOT NULL ," + // 13: upToDate
                "\"PERSON_CODE\" INTEGER," + // 14: personCode
                "\"PROMOTION_CODE\" INTEGER," + // 15: promotionCode
                "\"RECEIVE_SMS\" INTEGER NOT NULL ," + // 16: receiveSms
                "\"RECEIVE_MAIL\" INTEGER NOT NULL ," + // 17: receiveMail
                "\"RECEIVE_NOTIFICATION\" INTEGER NOT NULL ," + // 18: receiveNotification
                "\"TOTAL_SCORE\" TEXT);"); // 19: totalScore
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PASSENGER\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings must run first because null strings, dates and numbers are skipped rather than
     * bound. On a reused statement, a skipped slot would otherwise keep the previous passenger's
     * value; once cleared, it is written as NULL.
     */
    protected final void bindValues(DatabaseStatement stmt, Passenger entity) {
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
 
        Date birthDate = entity.getBirthDate();
        if (birthDate != null) {
            // The date is stored as milliseconds since the epoch, and readEntity rebuilds it with
            // new Date from the same long.
            stmt.bindLong(6, birthDate.getTime());
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(8, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(10, avatarUrl);
        }
 
        Long credit = entity.getCredit();
        if (credit != null) {
            // The Long is unboxed here, which is safe only because of the null check just above.
            stmt.bindLong(11, credit);
        }
 
        String currentTripId = entity.getCurrentTripId();
        if (currentTripId != null) {
            stmt.bindString(12, currentTripId);
        }
 
        Point point = entity.getLocation();
        if (point != null) {
            // The Point is written in the converter's text form; a null location leaves slot 13
            // unbound, so it is stored as NULL.
            stmt.bindString(13, pointConverter.convertToDatabaseValue(point));
        }
        // This primitive flag is bound on every call, as 1 for true and 0 for false, which keeps
        // the NOT NULL column filled.
        stmt.bindLong(14, entity.getUpToDate() ? 1L: 0L);
 
        Integer personCode = entity.getPersonCode();
        if (personCode != null) {
            // The Integer is widened to long for bindLong, and readEntity narrows it back with
            // getInt.
            stmt.bindLong(15, personCode);
        }
 
        Integer promotionCode = entity.getPromotionCode();
        if (promotionCode != null) {
            stmt.bindLong(16, promotionCode);
        }
        // The three notification flags use the same 1/0 encoding in slots 17, 18 and 19.
        stmt.bindLong(17, entity.getReceiveSms() ? 1L: 0L);
        stmt.bindLong(18, entity.getReceiveMail() ? 1L: 0L);
        stmt.bindLong(19, entity.getReceiveNotification() ? 1L: 0L);
 
        String totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindString(20, totalScore);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload but for Android's SQLiteStatement;
     * any change to one overload must be made in the other.
     */
    protected final void bindValues(SQLiteStatement stmt, Passenger entity) {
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
 
        Date birthDate = entity.getBirthDate();
        if (birthDate != null) {
            stmt.bindLong(6, birthDate.getTime());
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(8, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(10, avatarUrl);
        }
 
        Long credit = entity.getCredit();
        if (credit != null) {
            stmt.bindLong(11, credit);
        }
 
        String currentTripId = entity.getCurrentTripId();
        if (currentTripId != null) {
            stmt.bindString(12, currentTripId);
        }
 
        Point point = entity.getLocation();
        if (point != null) {
            stmt.bindString(13, pointConverter.convertToDatabaseValue(point));
        }
        stmt.bindLong(14, entity.getUpToDate() ? 1L: 0L);
 
        Integer personCode = entity.getPersonCode();
        if (personCode != null) {
            stmt.bindLong(15, personCode);
        }
 
        Integer promotionCode = entity.getPromotionCode();
        if (promotionCode != null) {
            stmt.bindLong(16, promotionCode);
        }
        stmt.bindLong(17, entity.getReceiveSms() ? 1L: 0L);
        stmt.bindLong(18, entity.getReceiveMail() ? 1L: 0L);
        stmt.bindLong(19, entity.getReceiveNotification() ? 1L: 0L);
 
        String totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindString(20, totalScore);
        }
    }

    /** Attaches the entity and hands it the DAO session. */
    protected final void attachEntity(Passenger entity) {
        // The passenger is given the session after the base class attaches it, so the session is
        // available from then on.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads the text id from the first column of this passenger's block; the offset lets a query
     * place that block anywhere in the row, as in a join.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new Passenger from twenty columns starting at offset; for offset 0 the id comes
     * from column 0 and totalScore from column 19. Nullable columns become null fields after an
     * isNull check, and a NULL location is never passed to the converter.
     */
    public Passenger readEntity(Cursor cursor, int offset) {
        // Flags are read with getShort, and any nonzero value counts as true, so a stored 1 gives
        // true and 0 gives false.
        Passenger entity = new Passenger( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstName
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // birthDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // address
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avatarUrl
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // credit
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // currentTripId
            cursor.isNull(offset + 12) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 12)), // location
            cursor.getShort(offset + 13) != 0, // upToDate
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // personCode
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // promotionCode
            cursor.getShort(offset + 16) != 0, // receiveSms
            cursor.getShort(offset + 17) != 0, // receiveMail
            cursor.getShort(offset + 18) != 0, // receiveNotification
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // totalScore
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place, using exactly the same column mapping and flag
     * decoding as the constructor form; any column change must be made in both methods.
     */
    public void readEntity(Cursor cursor, Passenger entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvatarUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCredit(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCurrentTripId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // As in the constructor form, the converter sees only non-NULL LOCATION text.
        entity.setLocation(cursor.isNull(offset + 12) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setUpToDate(cursor.getShort(offset + 13) != 0);
        entity.setPersonCode(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPromotionCode(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setReceiveSms(cursor.getShort(offset + 16) != 0);
        entity.setReceiveMail(cursor.getShort(offset + 17) != 0);
        entity.setReceiveNotification(cursor.getShort(offset + 18) != 0);
        entity.setTotalScore(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /**
     * The key is the passenger's own text id, so the SQLite row id from the insert is not used.
     */
    protected final String updateKeyAfterInsert(Passenger entity, long rowId) {
        return entity.getId();
    }

    /**
     * Returns null both for a null entity and for a passenger whose id is not set.
     */
    public String getKey(Passenger entity) {
        return entity != null ? entity.getId() : null;
    }    

    /**
     * Only the id decides whether a passenger is keyed, since no key is derived from the row id.
     */
    @Override
    public boolean hasKey(Passenger entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class refresh loaded instances through the in-place readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
