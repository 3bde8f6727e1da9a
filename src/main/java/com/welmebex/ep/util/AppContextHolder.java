/*
 * Holds one application Context for code that has none at hand; init must run first, since
 * getAppContext throws until it has.
 */
package com.welmebex.ep.util;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

public final class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private AppContextHolder() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Initialize utils app context which should be called in {@link android.app.Application#onCreate}
     *
     * @param context context
     */
    public static void init(@NonNull Context context) {
        // Storing the application context rather than the passed one keeps an Activity from being
        // held by this static field.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        // Throws rather than returning null when init was never called.
        if (appContext == null) {
            throw new NullPointerException(
                    "should be initialized in application");
        }
        return appContext;
    }
}
