/*
 * Has no create or destroy callbacks, only the four visible-state ones.
 */
package com.welmebex.ep.ui.base;

/**
 * Implementers receive resume, pause, start and stop callbacks.
 */
public interface LifecycleListener {
    void onResume();

    void onPause();

    void onStart();

    void onStop();
}
