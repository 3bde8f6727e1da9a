/*
 * A LiveData that delivers each value set through setValue at most once. A single pending flag is
 * shared by all observers, so only the first wrapped observer to run after a setValue receives the
 * value. An observer that subscribes later gets the stored value replayed by LiveData, but the
 * flag is already cleared, so the value is dropped.
 */
package com.welmebex.ep.bus;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 记录生命周期的消息通知
 * @param <T> 泛型
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {

        // The warning is only logged; the extra observer is still registered.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        // 观察并通知
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet both tests and clears the flag, so with two observers the first
                // receives the value and the second sees false and skips it.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // The flag must be raised before super.setValue, because that call dispatches at once to
        // active observers, which check the flag.
        pending.set(true);
        super.setValue(t);
    }

    /**
     * Fires the event with a null payload, for events that carry no data.
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
