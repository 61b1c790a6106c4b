/*
 * Maps FavoritePlace objects to rows of a five-column FAVORITE_PLACE table keyed by a text id, for
 * the greenDAO base class that runs inserts, updates and queries. Writes go through bindValues,
 * which fills statement slots 1 to 5 in column order. Reads go through readEntity, which takes the
 * same columns from a cursor starting at a given offset. The Properties ordinals, the CREATE TABLE
 * text, both bind overloads and both read methods must all keep this column order. The location is
 * the only field that is not a string, and a shared PointConverter stores it as TEXT.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.data.model.converter.PointConverter;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FAVORITE_PLACE".
*/
public class FavoritePlaceDao extends AbstractDao<FavoritePlace, String> {

    public static final String TABLENAME = "FAVORITE_PLACE";
    /**
     * One converter instance serves both directions, turning the entity's Point location into the
     * TEXT stored in LOCATION and back again.
     */
    private final PointConverter pointConverter = new PointConverter();


    /**
     * Properties of entity FavoritePlace.
    */
    public static class Properties {
        /**
         * Each ordinal is the column position relative to the read offset and is one less than the
         * bind slot, so id uses cursor column offset+0 and bind slot 1; only id is flagged as the
         * primary key.
         */
        public final static Property idProperty = new Property(0, String.class, "id", true, "ID");
        public final static Property titleProperty = new Property(1, String.class, "title", false, "TITLE");
        /**
         * Declared as String because it describes the stored TEXT column, while the entity itself
         * holds a Point.
         */
        public final static Property locationProperty = new Property(2, String.class, "location", false, "LOCATION");
        public final static Property addressProperty = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property passengerIdProperty = new Property(4, String.class, "passengerId", false, "PASSENGER_ID");
    };

    private DaoSession daoSession;


    public FavoritePlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement leaves an existing table as it is instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_PLACE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"LOCATION\" TEXT," + // 2: location
                "\"ADDRESS\" TEXT," + // 3: address
                "\"PASSENGER_ID\" TEXT);"); // 4: passengerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_PLACE\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first because a null field is skipped rather than bound. On a reused
     * statement that slot would otherwise keep the previous entity's value; once cleared, an
     * unbound slot is written as NULL.
     */
    protected final void bindValues(DatabaseStatement stmt, FavoritePlace entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Point point = entity.getLocation();
        if (point != null) {
            stmt.bindString(3, pointConverter.convertToDatabaseValue(point));
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String passengerId = entity.getPassengerId();
        if (passengerId != null) {
            stmt.bindString(5, passengerId);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload but for Android's SQLiteStatement;
     * if a column is added or reordered, both overloads must change together.
     */
    protected final void bindValues(SQLiteStatement stmt, FavoritePlace entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Point point = entity.getLocation();
        if (point != null) {
            stmt.bindString(3, pointConverter.convertToDatabaseValue(point));
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String passengerId = entity.getPassengerId();
        if (passengerId != null) {
            stmt.bindString(5, passengerId);
        }
    }

    /** Attaches the entity and hands it the DAO session. */
    protected final void attachEntity(FavoritePlace entity) {
        // The entity is given the session after the base class attaches it, so it can reach the
        // session later.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads the id from the first column of this entity's block; the offset lets that block sit
     * anywhere in the row, as in a joined query.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from five columns starting at offset; for offset 3 the id comes from
     * column 3 and passengerId from column 7. A NULL location stays null and is never passed to
     * the converter.
     */
    public FavoritePlace readEntity(Cursor cursor, int offset) {
        FavoritePlace entity = new FavoritePlace( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 2)), // location
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // passengerId
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place, using the same column mapping as the constructor
     * form.
     */
    public void readEntity(Cursor cursor, FavoritePlace entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocation(cursor.isNull(offset + 2) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassengerId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * The key is the entity's own text id, so the SQLite row id returned by the insert is ignored.
     */
    protected final String updateKeyAfterInsert(FavoritePlace entity, long rowId) {
        return entity.getId();
    }

    /**
     * Returns null both for a null entity and for an entity whose id is not set.
     */
    public String getKey(FavoritePlace entity) {
        return entity != null ? entity.getId() : null;
    }    

    /**
     * An entity counts as keyed only once its text id is set, since no key is ever derived from
     * the row id.
     */
    @Override
    public boolean hasKey(FavoritePlace entity) {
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
