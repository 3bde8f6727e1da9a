package com.welmebex.ep.ui.base;

import android.app.Application;

import com.welmebex.ep.util.AppContextHolder;

/**
 * The app's Application base: makes the application context available to code that has none.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
    }
}
