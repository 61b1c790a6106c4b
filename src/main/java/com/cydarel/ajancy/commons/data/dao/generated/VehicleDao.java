/*
 * Maps Vehicle objects to rows of the VEHICLE table for greenDAO's AbstractDao, keyed by the text
 * id, across eighteen columns. Most fields are copied as they are, but the location (a GeoJSON
 * Point) and the state (a VehicleState) go through two converter instances. Those converters turn
 * the objects into TEXT when binding and back into objects when reading a cursor. Each Property
 * ordinal n is bound at statement parameter n+1 and read from cursor column offset+n. The
 * Properties list, the CREATE TABLE column order, both bindValues overloads and both readEntity
 * forms must therefore be edited together, or values land in the wrong columns.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.Vehicle;
import com.cydarel.ajancy.commons.data.model.VehicleState;
import com.cydarel.ajancy.commons.data.model.converter.PointConverter;
import com.cydarel.ajancy.commons.data.model.converter.VehicleStateConverter;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VEHICLE".
 */
public class VehicleDao extends AbstractDao<Vehicle, String> {

    public static final String TABLENAME = "VEHICLE";

    /**
     * Properties of entity Vehicle, used for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Brand = new Property(1, String.class, "brand", false, "BRAND");
        public final static Property Capacity = new Property(2, Integer.class, "capacity", false, "CAPACITY");
        public final static Property ChassisNumber = new Property(3, String.class, "chassisNumber", false, "CHASSIS_NUMBER");
        /**
         * Declared as String because the column holds the converted text, not the Point the entity
         * exposes; query conditions on this property therefore compare against that text.
         */
        public final static Property Location = new Property(4, String.class, "location", false, "LOCATION");
        /**
         * A Long stored in an INTEGER column; the code itself attaches no unit to it.
         */
        public final static Property LocationUpdateTime = new Property(5, Long.class, "locationUpdateTime", false, "LOCATION_UPDATE_TIME");
        public final static Property Model = new Property(6, String.class, "model", false, "MODEL");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property PlateNumber = new Property(8, String.class, "plateNumber", false, "PLATE_NUMBER");
        public final static Property PlateNumberImage = new Property(9, String.class, "plateNumberImage", false, "PLATE_NUMBER_IMAGE");
        /**
         * Like Location, typed by its stored text form rather than by the VehicleState the entity
         * holds.
         */
        public final static Property State = new Property(10, String.class, "state", false, "STATE");
        public final static Property TrafficLicense = new Property(11, String.class, "trafficLicense", false, "TRAFFIC_LICENSE");
        public final static Property VinNumber = new Property(12, String.class, "vinNumber", false, "VIN_NUMBER");
        public final static Property Year = new Property(13, Integer.class, "year", false, "YEAR");
        public final static Property DriverId = new Property(14, String.class, "driverId", false, "DRIVER_ID");
        public final static Property CompanyCode = new Property(15, String.class, "companyCode", false, "COMPANY_CODE");
        public final static Property CompanyTitle = new Property(16, String.class, "companyTitle", false, "COMPANY_TITLE");
        public final static Property CompanyPhone = new Property(17, String.class, "companyPhone", false, "COMPANY_PHONE");
    }

    /**
     * One converter instance per DAO, shared by bindValues and both readEntity forms, so writing
     * and reading always use the same text form.
     */
    private final PointConverter locationConverter = new PointConverter();
    private final VehicleStateConverter stateConverter = new VehicleStateConverter();

    public VehicleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the IF NOT EXISTS clause makes the call harmless on a database that already
        // has the table; with false, execSQL fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only ID is NOT NULL; every other column accepts NULL, which is what a null entity field
        // is stored as.
        db.execSQL("CREATE TABLE " + constraint + "\"VEHICLE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"BRAND\" TEXT," + // 1: brand
                "\"CAPACITY\" INTEGER," + // 2: capacity
                "\"CHASSIS_NUMBER\" TEXT," + // 3: chassisNumber
                "\"LOCATION\" TEXT," + // 4: location
                "\"LOCATION_UPDATE_TIME\" INTEGER," + // 5: locationUpdateTime
                "\"MODEL\" TEXT," + // 6: model
                "\"NAME\" TEXT," + // 7: name
                "\"PLATE_NUMBER\" TEXT," + // 8: plateNumber
                "\"PLATE_NUMBER_IMAGE\" TEXT," + // 9: plateNumberImage
                "\"STATE\" TEXT," + // 10: state
                "\"TRAFFIC_LICENSE\" TEXT," + // 11: trafficLicense
                "\"VIN_NUMBER\" TEXT," + // 12: vinNumber
                "\"YEAR\" INTEGER," + // 13: year
                "\"DRIVER_ID\" TEXT," + // 14: driverId
                "\"COMPANY_CODE\" TEXT," + // 15: companyCode
                "\"COMPANY_TITLE\" TEXT," + // 16: companyTitle
                "\"COMPANY_PHONE\" TEXT);"); // 17: companyPhone
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // The IF EXISTS clause lets the call succeed when the table is absent; with false,
        // dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VEHICLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Vehicle entity) {
        // Clearing first is needed because the statement may be reused: null fields are skipped,
        // and only a cleared parameter reads as NULL, not the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(2, brand);
        }

        Integer capacity = entity.getCapacity();
        if (capacity != null) {
            // Integer fields such as capacity and year are widened to long for binding and read
            // back with getInt.
            stmt.bindLong(3, capacity);
        }

        String chassisNumber = entity.getChassisNumber();
        if (chassisNumber != null) {
            stmt.bindString(4, chassisNumber);
        }

        Point location = entity.getLocation();
        if (location != null) {
            // The converter is called only for a non-null Point, so it never receives null here;
            // the resulting text goes into parameter 5, for ordinal 4.
            stmt.bindString(5, locationConverter.convertToDatabaseValue(location));
        }

        Long locationUpdateTime = entity.getLocationUpdateTime();
        if (locationUpdateTime != null) {
            // The Long is bound as is and read back with getLong, so the full 64-bit range
            // survives.
            stmt.bindLong(6, locationUpdateTime);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(7, model);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }

        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(9, plateNumber);
        }

        String plateNumberImage = entity.getPlateNumberImage();
        if (plateNumberImage != null) {
            stmt.bindString(10, plateNumberImage);
        }

        VehicleState state = entity.getState();
        if (state != null) {
            // State, ordinal 10, is bound at parameter 11 as its converted text; a null state
            // leaves the column NULL without calling the converter.
            stmt.bindString(11, stateConverter.convertToDatabaseValue(state));
        }

        String trafficLicense = entity.getTrafficLicense();
        if (trafficLicense != null) {
            stmt.bindString(12, trafficLicense);
        }

        String vinNumber = entity.getVinNumber();
        if (vinNumber != null) {
            stmt.bindString(13, vinNumber);
        }

        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(14, year);
        }

        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.bindString(15, driverId);
        }

        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(16, companyCode);
        }

        String companyTitle = entity.getCompanyTitle();
        if (companyTitle != null) {
            stmt.bindString(17, companyTitle);
        }

        String companyPhone = entity.getCompanyPhone();
        if (companyPhone != null) {
            // Parameter 18 is the last one, matching the eighteenth column, COMPANY_PHONE.
            stmt.bindString(18, companyPhone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Vehicle entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(2, brand);
        }

        Integer capacity = entity.getCapacity();
        if (capacity != null) {
            stmt.bindLong(3, capacity);
        }

        String chassisNumber = entity.getChassisNumber();
        if (chassisNumber != null) {
            stmt.bindString(4, chassisNumber);
        }

        Point location = entity.getLocation();
        if (location != null) {
            stmt.bindString(5, locationConverter.convertToDatabaseValue(location));
        }

        Long locationUpdateTime = entity.getLocationUpdateTime();
        if (locationUpdateTime != null) {
            stmt.bindLong(6, locationUpdateTime);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(7, model);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }

        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(9, plateNumber);
        }

        String plateNumberImage = entity.getPlateNumberImage();
        if (plateNumberImage != null) {
            stmt.bindString(10, plateNumberImage);
        }

        VehicleState state = entity.getState();
        if (state != null) {
            stmt.bindString(11, stateConverter.convertToDatabaseValue(state));
        }

        String trafficLicense = entity.getTrafficLicense();
        if (trafficLicense != null) {
            stmt.bindString(12, trafficLicense);
        }

        String vinNumber = entity.getVinNumber();
        if (vinNumber != null) {
            stmt.bindString(13, vinNumber);
        }

        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(14, year);
        }

        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.bindString(15, driverId);
        }

        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(16, companyCode);
        }

        String companyTitle = entity.getCompanyTitle();
        if (companyTitle != null) {
            stmt.bindString(17, companyTitle);
        }

        String companyPhone = entity.getCompanyPhone();
        if (companyPhone != null) {
            stmt.bindString(18, companyPhone);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset+0, where offset is the position
        // of this entity's first column within the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Vehicle readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow Property ordinal order; each column is tested with isNull
        // so a SQL NULL becomes a Java null, and the converters only ever see non-null text.
        Vehicle entity = new Vehicle(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brand
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // capacity
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chassisNumber
                cursor.isNull(offset + 4) ? null : locationConverter.convertToEntityProperty(cursor.getString(offset + 4)), // location
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // locationUpdateTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // model
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // plateNumber
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // plateNumberImage
                cursor.isNull(offset + 10) ? null : stateConverter.convertToEntityProperty(cursor.getString(offset + 10)), // state
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // trafficLicense
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // vinNumber
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // year
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // driverId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // companyCode
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // companyTitle
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // companyPhone
        );
        // With offset 0, location is decoded from column 4 and state from column 10; with offset 5
        // they would be columns 9 and 15.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Vehicle entity, int offset) {
        // Fills an existing instance in place with the same columns and conversions as the
        // constructor form, so a refresh keeps the same object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBrand(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCapacity(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setChassisNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // A NULL location column sets a null Point rather than asking the converter to decode an
        // absent value.
        entity.setLocation(cursor.isNull(offset + 4) ? null : locationConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setLocationUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setModel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlateNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlateNumberImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // State text is decoded by the same converter instance that encoded it in bindValues.
        entity.setState(cursor.isNull(offset + 10) ? null : stateConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setTrafficLicense(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVinNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setYear(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setDriverId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCompanyCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCompanyTitle(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCompanyPhone(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final String updateKeyAfterInsert(Vehicle entity, long rowId) {
        // The key is the caller's text id, so the SQLite rowId passed in is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(Vehicle entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Vehicle entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because every field has a setter, which the in-place readEntity relies on.
        return true;
    }

}
