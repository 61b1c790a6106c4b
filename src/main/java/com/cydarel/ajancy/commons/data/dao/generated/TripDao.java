/*
 * Maps Trip objects to rows of the SQLite table TRIP and back, as the greenDAO AbstractDao
 * subclass for that entity, keyed by a text id. Column order is the contract that ties everything
 * together: the Properties ordinals, the column list in createTable, the 1-based slots filled by
 * both bindValues methods and the cursor positions read by readEntity must all agree. Fields of
 * type Info, Point, TripState, PaymentMethod and Interrupt go through a converter instance held
 * per field. Each entity this DAO attaches receives its DaoSession, and one lazily built query
 * serves lookups by assigned vehicle id.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.PaymentMethod;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.data.model.converter.InfoConverter;
import com.cydarel.ajancy.commons.data.model.converter.PaymentMethodConverter;
import com.cydarel.ajancy.commons.data.model.converter.PointConverter;
import com.cydarel.ajancy.commons.data.model.converter.TripIntrruptConverter;
import com.cydarel.ajancy.commons.data.model.converter.TripStateConverter;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.Interrupt;
import com.cydarel.ajancy.commons.service.remote.google.direction.model.Info;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "TRIP".
*/
public class TripDao extends AbstractDao<Trip, String> {

    /**
     * Table name as a constant; createTable and dropTable spell the same name out literally, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "TRIP";

    /**
     * One converter per converted field, each used for both writing and reading that column;
     * distance and estimate each get their own InfoConverter instance even though they share the
     * type.
     */
    private final InfoConverter distanceConverter = new InfoConverter();
    private final InfoConverter estimateConverter = new InfoConverter();
    private final PointConverter endLocationConverter = new PointConverter();
    private final PointConverter startLocationConverter = new PointConverter();
    /**
     * TripState is stored as TEXT and read back with getString, so this converter's database side
     * is a String.
     */
    private final TripStateConverter stateConverter = new TripStateConverter();
    /**
     * PaymentMethod and Interrupt are stored in INTEGER columns: their converters' database values
     * are bound with bindLong and rebuilt from getInt.
     */
    private final PaymentMethodConverter paymentMethodConverter = new PaymentMethodConverter();
    private final TripIntrruptConverter interruptConverter = new TripIntrruptConverter();

    /**
     * Properties of entity Trip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is also the cursor offset used in readEntity, and ordinal plus one is the
         * bind slot, so id is cursor column offset+0 and bind slot 1.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property parentId = new Property(1, String.class, "parentId", false, "PARENT_ID");
        public final static Property cost = new Property(2, Long.class, "cost", false, "COST");
        public final static Property finalCost = new Property(3, Long.class, "finalCost", false, "FINAL_COST");
        public final static Property distance = new Property(4, String.class, "distance", false, "DISTANCE");
        public final static Property estimate = new Property(5, String.class, "estimate", false, "ESTIMATE");
        public final static Property endAddress = new Property(6, String.class, "endAddress", false, "END_ADDRESS");
        public final static Property endLocation = new Property(7, String.class, "endLocation", false, "END_LOCATION");
        public final static Property startAddress = new Property(8, String.class, "startAddress", false, "START_ADDRESS");
        public final static Property startLocation = new Property(9, String.class, "startLocation", false, "START_LOCATION");
        public final static Property assignedVehicleId = new Property(10, String.class, "assignedVehicleId", false, "ASSIGNED_VEHICLE_ID");
        public final static Property passengerId = new Property(11, String.class, "passengerId", false, "PASSENGER_ID");
        public final static Property driverId = new Property(12, String.class, "driverId", false, "DRIVER_ID");
        public final static Property rawPolylinePoints = new Property(13, String.class, "rawPolylinePoints", false, "RAW_POLYLINE_POINTS");
        /**
         * Declared as primitive boolean, which matches the NOT NULL READ column and the
         * unconditional bind and read of that column.
         */
        public final static Property read = new Property(14, boolean.class, "read", false, "READ");
        public final static Property state = new Property(15, String.class, "state", false, "STATE");
        public final static Property date = new Property(16, Long.class, "date", false, "DATE");
        /**
         * Boxed Boolean, unlike read and isRoundTrip, so this column may be NULL and reads back as
         * null rather than false.
         */
        public final static Property isReserve = new Property(17, Boolean.class, "isReserve", false, "IS_RESERVE");
        public final static Property expiresIn = new Property(18, Integer.class, "expiresIn", false, "EXPIRES_IN");
        public final static Property expiresAt = new Property(19, Long.class, "expiresAt", false, "EXPIRES_AT");
        public final static Property paymentMethod = new Property(20, Integer.class, "paymentMethod", false, "PAYMENT_METHOD");
        public final static Property changeLog = new Property(21, String.class, "changeLog", false, "CHANGE_LOG");
        public final static Property tripCode = new Property(22, String.class, "tripCode", false, "TRIP_CODE");
        public final static Property trafficZone = new Property(23, String.class, "trafficZone", false, "TRAFFIC_ZONE");
        public final static Property couponUsage = new Property(24, String.class, "couponUsage", false, "COUPON_USAGE");
        public final static Property isRoundTrip = new Property(25, boolean.class, "isRoundTrip", false, "IS_ROUND_TRIP");
        public final static Property interrupt = new Property(26, Integer.class, "interrupt", false, "INTERRUPT");
    }

    /**
     * Kept only so attachEntity can hand the same session to each Trip it attaches.
     */
    private DaoSession daoSession;

    /**
     * Cached compiled query for findByAssignedVehicleId; null until the first call builds it under
     * the DAO's monitor.
     */
    private Query<Trip> query;

    /**
     * Stores the session itself as well as passing it to the superclass, because attachEntity
     * needs it later.
     */
    public TripDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TRIP" (...),
        // which is harmless when the table already exists; false makes an existing table an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID, READ and IS_ROUND_TRIP are NOT NULL; every other column accepts NULL, which is
        // why the bind and read code null-checks all fields except those three.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PARENT_ID\" TEXT," + // 1: parentId
                "\"COST\" INTEGER," + // 2: cost
                "\"FINAL_COST\" INTEGER," + // 3: finalCost
                "\"DISTANCE\" TEXT," + // 4: distance
                "\"ESTIMATE\" TEXT," + // 5: estimate
                "\"END_ADDRESS\" TEXT," + // 6: endAddress
                "\"END_LOCATION\" TEXT," + // 7: endLocation
                "\"START_ADDRESS\" TEXT," + // 8: startAddress
                "\"START_LOCATION\" TEXT," + // 9: startLocation
                "\"ASSIGNED_VEHICLE_ID\" TEXT," + // 10: assignedVehicleId
                "\"PASSENGER_ID\" TEXT," + // 11: passengerId
                "\"DRIVER_ID\" TEXT," + // 12: driverId
                "\"RAW_POLYLINE_POINTS\" TEXT," + // 13: rawPolylinePoints
                "\"READ\" INTEGER NOT NULL ," + // 14: read
                "\"STATE\" TEXT," + // 15: state
                "\"DATE\" INTEGER," + // 16: date
                "\"IS_RESERVE\" INTEGER," + // 17: isReserve
                "\"EXPIRES_IN\" INTEGER," + // 18: expiresIn
                "\"EXPIRES_AT\" INTEGER," + // 19: expiresAt
                "\"PAYMENT_METHOD\" INTEGER," + // 20: paymentMethod
                "\"CHANGE_LOG\" TEXT," + // 21: changeLog
                "\"TRIP_CODE\" TEXT," + // 22: tripCode
                "\"TRAFFIC_ZONE\" TEXT," + // 23: trafficZone
                "\"COUPON_USAGE\" TEXT," + // 24: couponUsage
                "\"IS_ROUND_TRIP\" INTEGER NOT NULL ," + // 25: isRoundTrip
                "\"INTERRUPT\" INTEGER);"); // 26: interrupt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement for the greenDAO Database abstraction; the SQLiteStatement overload
     * below must stay slot-for-slot identical. Slots are ordinal plus one, so a field with ordinal
     * 17, isReserve, goes to slot 18.
     */
    protected final void bindValues(DatabaseStatement stmt, Trip entity) {
        // Clearing first matters because statements are reused: a field that is null now is simply
        // skipped, and without this reset the slot would keep the previous entity's value instead
        // of being NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }
 
        Long cost = entity.getCost();
        if (cost != null) {
            stmt.bindLong(3, cost);
        }
 
        Long finalCost = entity.getFinalCost();
        if (finalCost != null) {
            stmt.bindLong(4, finalCost);
        }
 
        Info distance = entity.getDistance();
        if (distance != null) {
            // The converter's String form is what lands in the DISTANCE column, and readEntity
            // feeds that same String back to convertToEntityProperty.
            stmt.bindString(5, distanceConverter.convertToDatabaseValue(distance));
        }
 
        Info estimate = entity.getEstimate();
        if (estimate != null) {
            stmt.bindString(6, estimateConverter.convertToDatabaseValue(estimate));
        }
 
        String endAddress = entity.getEndAddress();
        if (endAddress != null) {
            stmt.bindString(7, endAddress);
        }
 
        Point endLocation = entity.getEndLocation();
        if (endLocation != null) {
            stmt.bindString(8, endLocationConverter.convertToDatabaseValue(endLocation));
        }
 
        String startAddress = entity.getStartAddress();
        if (startAddress != null) {
            stmt.bindString(9, startAddress);
        }
 
        Point startLocation = entity.getStartLocation();
        if (startLocation != null) {
            stmt.bindString(10, startLocationConverter.convertToDatabaseValue(startLocation));
        }
 
        String assignedVehicleId = entity.getAssignedVehicleId();
        if (assignedVehicleId != null) {
            stmt.bindString(11, assignedVehicleId);
        }
 
        String passengerId = entity.getPassengerId();
        if (passengerId != null) {
            stmt.bindString(12, passengerId);
        }
 
        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.bindString(13, driverId);
        }
 
        String rawPolylinePoints = entity.getRawPolylinePoints();
        if (rawPolylinePoints != null) {
            stmt.bindString(14, rawPolylinePoints);
        }
        // read is a primitive and the column is NOT NULL, so it is always bound, with true as 1
        // and false as 0.
        stmt.bindLong(15, entity.getRead() ? 1L: 0L);
 
        TripState state = entity.getState();
        if (state != null) {
            stmt.bindString(16, stateConverter.convertToDatabaseValue(state));
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(17, date);
        }
 
        Boolean isReserve = entity.getIsReserve();
        if (isReserve != null) {
            // A non-null Boolean is stored as 1 or 0; a null one leaves slot 18 unbound after
            // clearBindings, so the column is NULL.
            stmt.bindLong(18, isReserve ? 1L: 0L);
        }
 
        Integer expiresIn = entity.getExpiresIn();
        if (expiresIn != null) {
            // The Integer is widened to long for binding; readEntity takes it back with getInt.
            stmt.bindLong(19, expiresIn);
        }
 
        Long expiresAt = entity.getExpiresAt();
        if (expiresAt != null) {
            stmt.bindLong(20, expiresAt);
        }
 
        PaymentMethod paymentMethod = entity.getPaymentMethod();
        if (paymentMethod != null) {
            // The converter's numeric value is bound as a long into the INTEGER column
            // PAYMENT_METHOD.
            stmt.bindLong(21, paymentMethodConverter.convertToDatabaseValue(paymentMethod));
        }
 
        String changeLog = entity.getChangeLog();
        if (changeLog != null) {
            stmt.bindString(22, changeLog);
        }
 
        String tripCode = entity.getTripCode();
        if (tripCode != null) {
            stmt.bindString(23, tripCode);
        }
 
        String trafficZone = entity.getTrafficZone();
        if (trafficZone != null) {
            stmt.bindString(24, trafficZone);
        }
 
        String couponUsage = entity.getCouponUsage();
        if (couponUsage != null) {
            stmt.bindString(25, couponUsage);
        }
        // Like read, always bound as 1 or 0 because the column is NOT NULL.
        stmt.bindLong(26, entity.getIsRoundTrip() ? 1L: 0L);
 
        Interrupt interrupt = entity.getInterrupt();
        if (interrupt != null) {
            // Slot 27 is the last of the 27 columns; a new column must be appended consistently
            // here, in the other bindValues, in createTable, in Properties and in both readEntity
            // methods.
            stmt.bindLong(27, interruptConverter.convertToDatabaseValue(interrupt));
        }
    }

    /**
     * Same binding as the Database overload, for an Android SQLiteStatement; any column change
     * must be mirrored in both.
     */
    protected final void bindValues(SQLiteStatement stmt, Trip entity) {
        // Reset for the same reason as in the other overload: skipped null fields must end up
        // NULL, not left over from an earlier row.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }
 
        Long cost = entity.getCost();
        if (cost != null) {
            stmt.bindLong(3, cost);
        }
 
        Long finalCost = entity.getFinalCost();
        if (finalCost != null) {
            stmt.bindLong(4, finalCost);
        }
 
        Info distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(5, distanceConverter.convertToDatabaseValue(distance));
        }
 
        Info estimate = entity.getEstimate();
        if (estimate != null) {
            stmt.bindString(6, estimateConverter.convertToDatabaseValue(estimate));
        }
 
        String endAddress = entity.getEndAddress();
        if (endAddress != null) {
            stmt.bindString(7, endAddress);
        }
 
        Point endLocation = entity.getEndLocation();
        if (endLocation != null) {
            stmt.bindString(8, endLocationConverter.convertToDatabaseValue(endLocation));
        }
 
        String startAddress = entity.getStartAddress();
        if (startAddress != null) {
            stmt.bindString(9, startAddress);
        }
 
        Point startLocation = entity.getStartLocation();
        if (startLocation != null) {
            stmt.bindString(10, startLocationConverter.convertToDatabaseValue(startLocation));
        }
 
        String assignedVehicleId = entity.getAssignedVehicleId();
        if (assignedVehicleId != null) {
            stmt.bindString(11, assignedVehicleId);
        }
 
        String passengerId = entity.getPassengerId();
        if (passengerId != null) {
            stmt.bindString(12, passengerId);
        }
 
        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.bindString(13, driverId);
        }
 
        String rawPolylinePoints = entity.getRawPolylinePoints();
        if (rawPolylinePoints != null) {
            stmt.bindString(14, rawPolylinePoints);
        }
        // Same 1 or 0 encoding as the other overload; the lowercase l suffix is just the long
        // literal.
        stmt.bindLong(15, entity.getRead() ? 1l: 0l);
 
        TripState state = entity.getState();
        if (state != null) {
            stmt.bindString(16, stateConverter.convertToDatabaseValue(state));
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(17, date);
        }
 
        Boolean isReserve = entity.getIsReserve();
        if (isReserve != null) {
            stmt.bindLong(18, isReserve ? 1l: 0l);
        }
 
        Integer expiresIn = entity.getExpiresIn();
        if (expiresIn != null) {
            stmt.bindLong(19, expiresIn);
        }
 
        Long expiresAt = entity.getExpiresAt();
        if (expiresAt != null) {
            stmt.bindLong(20, expiresAt);
        }
 
        PaymentMethod paymentMethod = entity.getPaymentMethod();
        if (paymentMethod != null) {
            stmt.bindLong(21, paymentMethodConverter.convertToDatabaseValue(paymentMethod));
        }
 
        String changeLog = entity.getChangeLog();
        if (changeLog != null) {
            stmt.bindString(22, changeLog);
        }
 
        String tripCode = entity.getTripCode();
        if (tripCode != null) {
            stmt.bindString(23, tripCode);
        }
 
        String trafficZone = entity.getTrafficZone();
        if (trafficZone != null) {
            stmt.bindString(24, trafficZone);
        }
 
        String couponUsage = entity.getCouponUsage();
        if (couponUsage != null) {
            stmt.bindString(25, couponUsage);
        }
        stmt.bindLong(26, entity.getIsRoundTrip() ? 1l: 0l);
 
        Interrupt interrupt = entity.getInterrupt();
        if (interrupt != null) {
            stmt.bindLong(27, interruptConverter.convertToDatabaseValue(interrupt));
        }
    }

    /**
     * Runs the superclass attach first, then gives the entity this DAO's session so code on the
     * Trip side can reach the session that loaded it.
     */
    protected final void attachEntity(Trip entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the ID column at offset+0; the offset lets the key be read where the Trip columns
     * do not start at cursor column zero.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new Trip by reading columns offset+0 to offset+26 in Properties order and passing
     * them positionally to the constructor. Several neighbouring arguments share a type, so a
     * swapped column would still compile. Every nullable column is checked with isNull first, so
     * SQL NULL becomes Java null and never reaches a converter. read and isRoundTrip are decoded
     * as getShort != 0 without a null check, relying on their NOT NULL columns.
     */
    public Trip readEntity(Cursor cursor, int offset) {
        Trip entity = new Trip(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // cost
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // finalCost
            cursor.isNull(offset + 4) ? null : distanceConverter.convertToEntityProperty(cursor.getString(offset + 4)), // distance
            cursor.isNull(offset + 5) ? null : estimateConverter.convertToEntityProperty(cursor.getString(offset + 5)), // estimate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endAddress
            cursor.isNull(offset + 7) ? null : endLocationConverter.convertToEntityProperty(cursor.getString(offset + 7)), // endLocation
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // startAddress
            cursor.isNull(offset + 9) ? null : startLocationConverter.convertToEntityProperty(cursor.getString(offset + 9)), // startLocation
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // assignedVehicleId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // passengerId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // driverId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // rawPolylinePoints
            cursor.getShort(offset + 14) != 0, // read
            cursor.isNull(offset + 15) ? null : stateConverter.convertToEntityProperty(cursor.getString(offset + 15)), // state
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // date
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isReserve
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // expiresIn
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // expiresAt
            cursor.isNull(offset + 20) ? null : paymentMethodConverter.convertToEntityProperty(cursor.getInt(offset + 20)), // paymentMethod
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // changeLog
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // tripCode
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // trafficZone
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // couponUsage
            cursor.getShort(offset + 25) != 0, // isRoundTrip
            cursor.isNull(offset + 26) ? null : interruptConverter.convertToEntityProperty(cursor.getInt(offset + 26)) // interrupt
        );
        return entity;
    }
     
    /**
     * Overwrites every property of an existing Trip, id included, from the same columns and
     * offsets as the constructor-based readEntity above, so the two must be changed together.
     */
    public void readEntity(Cursor cursor, Trip entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCost(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFinalCost(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDistance(cursor.isNull(offset + 4) ? null : distanceConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setEstimate(cursor.isNull(offset + 5) ? null : estimateConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setEndAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndLocation(cursor.isNull(offset + 7) ? null : endLocationConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setStartAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartLocation(cursor.isNull(offset + 9) ? null : startLocationConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setAssignedVehicleId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPassengerId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDriverId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRawPolylinePoints(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any non-zero stored value reads as true; 0 reads as false.
        entity.setRead(cursor.getShort(offset + 14) != 0);
        entity.setState(cursor.isNull(offset + 15) ? null : stateConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setDate(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        // NULL becomes null, 0 becomes false and any other value, for example 1, becomes true.
        entity.setIsReserve(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setExpiresIn(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setExpiresAt(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        // getInt here pairs with bindLong on write; the stored number is handed to the converter
        // to rebuild the PaymentMethod.
        entity.setPaymentMethod(cursor.isNull(offset + 20) ? null : paymentMethodConverter.convertToEntityProperty(cursor.getInt(offset + 20)));
        entity.setChangeLog(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTripCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTrafficZone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCouponUsage(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsRoundTrip(cursor.getShort(offset + 25) != 0);
        // Null-checked like the other converted columns, so the interrupt converter only ever sees
        // a stored number.
        entity.setInterrupt(cursor.isNull(offset + 26) ? null : interruptConverter.convertToEntityProperty(cursor.getInt(offset + 26)));
     }
    
    /**
     * The primary key is the entity's own text id, so the SQLite rowId produced by the insert is
     * ignored and the existing id is returned unchanged.
     */
    protected final String updateKeyAfterInsert(Trip entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null entity yields a null key instead of an exception; otherwise the result is the id,
     * which may itself be null.
     */
    public String getKey(Trip entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads the id directly, so unlike getKey this needs a non-null entity; an entity with a null
     * id counts as having no key.
     */
    @Override
    public boolean hasKey(Trip entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true unconditionally; AbstractDao consults this flag.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the trips assigned to the given vehicle id. */
    public List<Trip> findByAssignedVehicleId(String assignedVehicleId) {
        // Locks on the DAO only around building the shared query, so at most one thread builds it
        // and later calls skip the block once query is set.
        synchronized (this) {
            if (query == null) {
                QueryBuilder<Trip> queryBuilder = queryBuilder();
                // eq(null) only creates the WHERE clause with a parameter slot; the real value is
                // set on each call.
                queryBuilder.where(Properties.assignedVehicleId.eq(null));
                query = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance of the cached query, so setting a
        // parameter here does not disturb other threads using the same query.
        Query<Trip> query = this.query.forCurrentThread();
        // Parameter 0 is the placeholder created with eq(null) above; a null vehicle id is passed
        // through as is.
        query.setParameter(0, assignedVehicleId);
        // Runs the query and loads every matching row through readEntity into a list.
        return query.list();
    }

}
