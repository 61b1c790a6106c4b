/*
 * Chains crash handling. The constructor captures whichever default handler exists at that moment.
 * uncaughtException then logs the thread name and stack trace before passing the same thread and
 * throwable on to that captured handler.
 */
package com.cydarel.ajancy.passenger.push;

import android.util.Log;

/**
 * Default uncaught-exception handler of the app: logs the crash, then hands it on to the handler
 * that was the default when this one was made, so the process still ends as it would without it.
 */
public class AppExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler;

    public AppExceptionHandler() {
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("AppExceptionHandler", "Uncaught exception in thread " + thread.getName(), throwable);
        // When there was no earlier default handler, the crash is only logged and nothing further
        // handles it.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
