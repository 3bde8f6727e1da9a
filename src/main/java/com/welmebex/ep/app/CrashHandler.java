/*
 * Process-wide crash logger. init stores the application context and installs the singleton as the
 * default uncaught-exception handler, remembering the handler it replaces. uncaughtException
 * writes the thread name, package and stack trace to the log, then forwards to that earlier
 * handler.
 */
package com.welmebex.ep.app;

import android.content.Context;

import app.util.Logger;

/**
 * Logs an uncaught exception, then hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler previousHandler;
    private Context context;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept, so the handler does not hold on to an Activity.
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when already installed stops a second init from recording this handler as the
        // previous one, which would make it forward to itself forever.
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.error("crash in " + thread.getName() + " (" + context.getPackageName() + "): "
                + android.util.Log.getStackTraceString(throwable));
        // With no earlier handler, nothing runs after the log line.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
