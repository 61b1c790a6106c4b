package com.cydarel.ajancy.commons.data.model;

/**
 * Interface for entities to be persisted through greenDAO
 */
public interface Persistable {

    /**
     * ID is entity unique identifier used for persistence/repository.
     *
     * @return the unique id for entity
     */
    String getId();
}
