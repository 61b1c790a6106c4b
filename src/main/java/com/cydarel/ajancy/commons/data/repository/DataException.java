/*
 * Checked exception that wraps any underlying cause thrown by repository storage work.
 */
package com.cydarel.ajancy.commons.data.repository;

public class DataException extends Exception {
    public DataException(Throwable throwable) {
        super(throwable);
    }
}
