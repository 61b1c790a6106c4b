package com.cydarel.ajancy.commons.util;

import android.app.Application;
import android.util.Log;

/**
 * Logger handed to presenters and use cases; errors go to the Android log under the caller's tag.
 */
public class AberLogger {
    /**
     * The application the logger was made for.
     */
    private final Application application;

    public AberLogger(Application application) {
        this.application = application;
    }

    public void error(String tag, Throwable throwable) {
        Log.e(tag, throwable.getMessage(), throwable);
    }
}
