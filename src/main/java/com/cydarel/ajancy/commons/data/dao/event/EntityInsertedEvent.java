/*
 * Event value holding an inserted entity, fixed at construction.
 */
package com.cydarel.ajancy.commons.data.dao.event;

public class EntityInsertedEvent<E> {

    private E entity;

    public EntityInsertedEvent(E entity) {
        this.entity = entity;
    }

}
