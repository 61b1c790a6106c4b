package com.cydarel.ajancy.commons.data.model;

/**
 * Has no methods; implementing it only tags an entity type.
 */
public interface Auditable {
    // Marker interface
}
