/*
 * Combines RunnableFuture with Comparable, where the compared type is the result type V.
 */
package lib.toolkit.base.concurrent;

import java.util.concurrent.RunnableFuture;

public interface PriorityRunnableFuture<V>
        extends RunnableFuture<V>, Comparable<V> {
}
