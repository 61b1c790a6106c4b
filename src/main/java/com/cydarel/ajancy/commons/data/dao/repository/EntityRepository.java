/*
 * Generic persistence front for any Persistable type over one greenDAO DaoSession. It posts
 * insert, update and delete events on the default EventBus, but only for Auditable entities. After
 * each find, insert and update, every cached entity of that class is detached, so later loads read
 * from the database instead of the session's identity scope. save chooses between insert and
 * update by loading the id first.
 */
package com.cydarel.ajancy.commons.data.dao.repository;

import com.cydarel.ajancy.commons.data.dao.event.EntityDeletedEvent;
import com.cydarel.ajancy.commons.data.dao.event.EntityInsertedEvent;
import com.cydarel.ajancy.commons.data.dao.event.EntityUpdatedEvent;
import com.cydarel.ajancy.commons.data.dao.event.TableDroppedEvent;
import com.cydarel.ajancy.commons.data.dao.generated.DaoSession;
import com.cydarel.ajancy.commons.data.dao.generated.SchemaDaoMaster;
import com.cydarel.ajancy.commons.data.model.Auditable;
import com.cydarel.ajancy.commons.data.model.Persistable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class EntityRepository {

    private final DaoSession daoSession;
    /**
     * Default bus, so any subscriber registered on EventBus.getDefault() receives these events.
     */
    private EventBus eventBus;

    public EntityRepository(final DaoSession daoSession) {
        this.daoSession = daoSession;
        eventBus = EventBus.getDefault();
    }

    /**
     * Returns null when no row has this key. detachAll runs after loading, so the returned object
     * is no longer held in the session's cache and the next load reads the table again.
     */
    public <T extends Persistable> T findById(Class<T> clazz, Object id) {
        T result = (T) daoSession.load(clazz, id);
        daoSession.getDao(clazz).detachAll();
        return result;
    }

    /**
     * The event is posted after the row is written and before the detach. Entities that are not
     * Auditable are stored without any event.
     */
    public <T extends Persistable> T insert(final T object) {
        daoSession.insert(object);

        if (object instanceof Auditable) {
            eventBus.post(new EntityInsertedEvent<>(object));
        }

        daoSession.getDao(object.getClass()).detachAll();
        return object;
    }

    /**
     * A single lookup decides the path: if id "A" already exists, update runs; otherwise insert
     * runs. The lookup itself also detaches every cached entity of the class.
     */
    public <T extends Persistable> T save(T object) {
        T savedObject = findById((Class<T>) object.getClass(), object.getId());
        if (savedObject != null) {
            return update(object);
        } else {
            return insert(object);
        }
    }

    public <T extends Persistable> T update(final T object) {
        daoSession.update(object);

        if (object instanceof Auditable) {
            eventBus.post(
                    new EntityUpdatedEvent<T>(object)
            );
        }

        daoSession.getDao(object.getClass()).detachAll();

        return object;
    }

    /**
     * The event is posted before the row is removed. Its sequence is the table's current row
     * count, which still includes this entity: with 3 rows, the sequence is 3. Unlike insert and
     * update, this method does no detachAll.
     */
    public <T extends Persistable> void delete(final T object) {
        if (object instanceof Auditable) {
            Long sequenceValue = daoSession.getDao(object.getClass()).queryBuilder().count();

            eventBus.post(
                    new EntityDeletedEvent<T>(object, sequenceValue)
            );
        }

        daoSession.delete(object);
    }

    /**
     * Calls insert once per item, so each item gets its own event and detach. No transaction is
     * opened here, so rows inserted before a failing item stay stored.
     */
    public <T extends Persistable> void insertAll(List<T> objects) {
        for (T object : objects) {
            insert(object);
        }
    }

    public <T extends Persistable> void deleteAll(List<T> objects) {
        for (T object : objects) {
            delete(object);
        }
    }

    public <T extends Persistable> QueryBuilder<T> queryFor(Class<T> clazz) {
        return daoSession.queryBuilder(clazz);
    }

    /**
     * Removes every row but keeps the table. It posts TableDroppedEvent whether or not the class
     * is Auditable.
     */
    public <T extends Persistable> void clearTable(Class<T> clazz) {
        daoSession.getDao(clazz).deleteAll();
        eventBus.post(
                new TableDroppedEvent(clazz)
        );
    }

    /**
     * Drops with IF EXISTS and recreates with IF NOT EXISTS, so no step fails on a missing or
     * existing table. All stored data is lost, and no event is posted.
     */
    public void resetSchema() {
        SchemaDaoMaster.dropAllTables(daoSession.getDatabase(), true);
        SchemaDaoMaster.createAllTables(daoSession.getDatabase(), true);
    }

}
