/*
 * Callback that receives the moment the user picked, as epoch milliseconds.
 */
package com.cydarel.ajancy.commons.reserve;

public interface OnTimeSelectedListener {
    void onTimeSelected(Long millis);
}
