/*
 * Writes a throwable at error level to the Android log, with its message as the text and its stack
 * trace after it.
 */
package com.cydarel.ajancy.commons.util;

import android.app.Application;
import android.util.Log;

/**
 * Logger handed to presenters and use cases; errors go to the Android log under the caller's tag.
 */
public class AberLogger {

    public AberLogger(Application application) {
    }

    public void error(String tag, Throwable throwable) {
        Log.e(tag, throwable.getMessage(), throwable);
    }
}
