/*
 * Keeps the application context in a static field for code that has no Context of its own. It must
 * be set during startup, before any read.
 */
package com.welmebex.ep.util;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

public final class AppContextHolder2 {
    @SuppressLint({"StaticFieldLeak"})
    private static Context appContext;

    private AppContextHolder2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void setAppContext(@NonNull Context context) {
        // Stores the application context rather than the one passed in, so no Activity is held.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        if (appContext == null) {
            throw new NullPointerException("should be initialized in application");
        } else {
            return appContext;
        }
    }
}
