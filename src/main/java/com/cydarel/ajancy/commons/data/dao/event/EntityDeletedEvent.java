/*
 * Event value holding a deleted entity and, when the two-argument constructor is used, a sequence
 * number.
 */
package com.cydarel.ajancy.commons.data.dao.event;

public class EntityDeletedEvent<E> {

    private E entity;
    private Long sequence;

    public EntityDeletedEvent(E entity) {
        this.entity = entity;
    }

    public EntityDeletedEvent(E entity, Long sequence) {
        this(entity);
        this.sequence = sequence;
    }

}
