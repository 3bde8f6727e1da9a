/*
 * Wraps an Android Handler that holds its target only weakly and passes each message to dispatch()
 * together with that target, so a queued message does not keep the target reachable. The four
 * constructors mirror Handler's own and differ only in the looper and callback they pass up.
 */
package lib.toolkit.base.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private WeakReference<T> target = null;

    public WeakHandler(T target) {
        super();
        this.target = new WeakReference<T>(target);
    }

    public WeakHandler(Callback callback, T target) {
        super(callback);
        this.target = new WeakReference<T>(target);
    }

    public WeakHandler(Looper looper, T target) {
        super(looper);
        this.target = new WeakReference<T>(target);
    }

    public WeakHandler(Looper looper, Callback callback, T target) {
        super(looper, callback);
        this.target = new WeakReference<T>(target);
    }

    /**
     * Called on the handler's looper thread, and only while the target is still reachable.
     */
    public abstract void dispatch(T target, Message message);

    // Messages are dropped once the target has been garbage-collected.
    @Override
    public void handleMessage(Message msg) {
        // Reading the reference once into a local keeps the target reachable from the null check
        // through dispatch.
        T target = this.target.get();
        if (target != null) {
            dispatch(target, msg);
        }
    }
}
