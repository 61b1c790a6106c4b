/*
 * Callback pair for reporting a Throwable and signalling completion.
 */
package com.cydarel.ajancy.commons.presentation.errors;

public interface ErrorListener {
    void onError(Throwable error);
    void onCompleted();
}
