/*
 * Event value naming the Persistable class whose table rows were removed, fixed at construction.
 */
package com.cydarel.ajancy.commons.data.dao.event;

import com.cydarel.ajancy.commons.data.model.Persistable;

public class TableDroppedEvent {

    private Class<? extends Persistable> tableClass;

    public TableDroppedEvent(Class<? extends Persistable> tableClass) {
        this.tableClass = tableClass;
    }
}
