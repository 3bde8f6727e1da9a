/*
 * A Callable that carries an int priority and compares itself with others of its kind.
 */
package lib.toolkit.base.concurrent;

import java.util.concurrent.Callable;

public interface PriorityCallable<T>
        extends Callable<T>, Comparable<PriorityCallable<T>> {

    public int getPriority();

}
