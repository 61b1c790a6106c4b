/*
 * Stores SubTrip entities in the SUB_TRIP table, each row linked to a parent trip through
 * PARENT_ID and carrying a start and end address with their locations. The two Point locations
 * have no column type of their own, so a PointConverter turns each into TEXT on write and back
 * into a Point on read; both bindValues forms and both readEntity forms go through the same two
 * converter instances. findByTripId adds a cached, parameterised query that lists all sub-trips of
 * one parent. Column order is shared by Properties, createTable, binding and reading, with cursor
 * offsets 0 to 5 and bind parameters 1 to 6.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.SubTrip;
import com.cydarel.ajancy.commons.data.model.converter.PointConverter;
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
 * DAO for table "SUB_TRIP".
 */
public class SubTripDao extends AbstractDao<SubTrip, String> {

    public static final String TABLENAME = "SUB_TRIP";

    /**
     * Properties of entity SubTrip, used for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ParentId = new Property(1, String.class, "parentId", false, "PARENT_ID");
        public final static Property StartAddress = new Property(2, String.class, "startAddress", false, "START_ADDRESS");
        /**
         * Typed String because the column holds the converted text; a query on this property
         * compares against that text, not against a Point.
         */
        public final static Property StartLocation = new Property(3, String.class, "startLocation", false, "START_LOCATION");
        public final static Property EndAddress = new Property(4, String.class, "endAddress", false, "END_ADDRESS");
        public final static Property EndLocation = new Property(5, String.class, "endLocation", false, "END_LOCATION");
    }

    /**
     * One converter per converted property, both of the same class; each is used only for its own
     * column.
     */
    private final PointConverter startLocationConverter = new PointConverter();
    private final PointConverter endLocationConverter = new PointConverter();

    public SubTripDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both location columns are plain TEXT; the schema does not check that they hold text the
        // converter can read back.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_TRIP\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PARENT_ID\" TEXT," + // 1: parentId
                "\"START_ADDRESS\" TEXT," + // 2: startAddress
                "\"START_LOCATION\" TEXT," + // 3: startLocation
                "\"END_ADDRESS\" TEXT," + // 4: endAddress
                "\"END_LOCATION\" TEXT);"); // 5: endLocation
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_TRIP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubTrip entity) {
        // clearBindings ensures a null field, such as a sub-trip with no end location, stores NULL
        // rather than an earlier row's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }

        String startAddress = entity.getStartAddress();
        if (startAddress != null) {
            stmt.bindString(3, startAddress);
        }

        // The converter is called only for a non-null Point, so on this path it never receives
        // null.
        Point startLocation = entity.getStartLocation();
        if (startLocation != null) {
            stmt.bindString(4, startLocationConverter.convertToDatabaseValue(startLocation));
        }

        String endAddress = entity.getEndAddress();
        if (endAddress != null) {
            stmt.bindString(5, endAddress);
        }

        Point endLocation = entity.getEndLocation();
        if (endLocation != null) {
            stmt.bindString(6, endLocationConverter.convertToDatabaseValue(endLocation));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubTrip entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }

        String startAddress = entity.getStartAddress();
        if (startAddress != null) {
            stmt.bindString(3, startAddress);
        }

        Point startLocation = entity.getStartLocation();
        if (startLocation != null) {
            stmt.bindString(4, startLocationConverter.convertToDatabaseValue(startLocation));
        }

        String endAddress = entity.getEndAddress();
        if (endAddress != null) {
            stmt.bindString(5, endAddress);
        }

        Point endLocation = entity.getEndLocation();
        if (endLocation != null) {
            stmt.bindString(6, endLocationConverter.convertToDatabaseValue(endLocation));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SubTrip readEntity(Cursor cursor, int offset) {
        // Arguments follow the SubTrip constructor order, which here is also the column order.
        // Locations at offsets 3 and 5 go through the converter only when the column is not NULL,
        // so a NULL END_LOCATION yields a null endLocation without calling the converter.
        SubTrip entity = new SubTrip(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startAddress
                cursor.isNull(offset + 3) ? null : startLocationConverter.convertToEntityProperty(cursor.getString(offset + 3)), // startLocation
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endAddress
                cursor.isNull(offset + 5) ? null : endLocationConverter.convertToEntityProperty(cursor.getString(offset + 5)) // endLocation
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubTrip entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same null handling as the constructor path, writing into an existing instance instead.
        entity.setStartLocation(cursor.isNull(offset + 3) ? null : startLocationConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setEndAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndLocation(cursor.isNull(offset + 5) ? null : endLocationConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final String updateKeyAfterInsert(SubTrip entity, long rowId) {
        // The key is the String id set before insert; rowId plays no part.
        return entity.getId();
    }

    @Override
    public String getKey(SubTrip entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SubTrip entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built once on first use and then shared by every call to findByTripId.
     */
    private Query<SubTrip> tripQuery;

    /** Returns the sub-trips whose parentId is the given trip id. */
    public List<SubTrip> findByTripId(String tripId) {
        // The lock on this DAO makes sure only one thread builds and assigns tripQuery; later
        // callers find it set and skip the build.
        synchronized (this) {
            if (tripQuery == null) {
                QueryBuilder<SubTrip> queryBuilder = queryBuilder();
                // The null given to eq is only a placeholder that creates parameter 0; every call
                // replaces it through setParameter before the query runs.
                queryBuilder.where(Properties.ParentId.eq(null));
                tripQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to the calling thread, so setting the parameter
        // here cannot change a query another thread is running.
        Query<SubTrip> query = tripQuery.forCurrentThread();
        // Example: findByTripId("t1") runs the query with PARENT_ID = "t1" and returns every
        // matching row, or an empty list when none match.
        query.setParameter(0, tripId);
        return query.list();
    }

}
