/*
 * Event value holding an updated entity, which callers read through its getter.
 */
package com.cydarel.ajancy.commons.data.dao.event;

public class EntityUpdatedEvent<E> {

    private E entity;

    public EntityUpdatedEvent(E entity) {
        this.entity = entity;
    }

    public E getEntity() {
        return entity;
    }
}
