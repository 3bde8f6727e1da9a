/*
 * Sets up process-wide state when the app starts. It hands the application to AppContextHolder,
 * then registers lifecycle callbacks that push each activity onto ActivityStackManager when it is
 * created and remove it when it is destroyed. The other callbacks do nothing.
 */
package com.welmebex.ep.ui.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.welmebex.ep.util.ActivityStackManager;
import com.welmebex.ep.util.AppContextHolder;

/**
 * The app's Application base: makes the application context available to code that has none.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The holder is filled before the callbacks are registered, so code reached from the first
        // activity can already use it.
        AppContextHolder.init(this);
        // Every screen is kept on the activity stack while it lives.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy keeps finished activities out of the stack.
                ActivityStackManager.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
