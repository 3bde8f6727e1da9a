package com.welmebex.ep.ui.base;

/**
 * Implementers receive resume, pause, start and stop callbacks.
 */
public interface Lifecycle2 {
    void onResume2();

    void onPause2();

    void onStart();

    void onStop();
}
