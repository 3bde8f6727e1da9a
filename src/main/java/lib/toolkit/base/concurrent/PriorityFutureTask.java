package lib.toolkit.base.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V>
        extends FutureTask<V>
        implements Comparable<PriorityFutureTask<V>> {
    /**
     * Holds the original runnable or callable. compareTo compares this object.
     */
    private final Object priority;

    public PriorityFutureTask(Runnable runnable, V result) {
        super(runnable, result);
        priority = runnable;
    }

    public PriorityFutureTask(Callable<V> callable) {
        super(callable);
        priority = callable;
    }

    // Orders by the wrapped tasks when both share a Comparable class or both are PriorityCallables;
    // otherwise treats them as equal.
    @Override
    public int compareTo(PriorityFutureTask other) {
        if (this == other) {
            return 0;
        } else if (other == null) {
            // A null other sorts this task first.
            return -1;
        }
        // Other Comparables need an exact class match, so a subclass and its parent compare as
        // equal instead of being cast against each other. Any two PriorityCallables compare by
        // priority, whatever their classes (two anonymous PriorityTasks, say).
        if (priority.getClass().equals(other.priority.getClass())
                || (priority instanceof PriorityCallable && other.priority instanceof PriorityCallable)) {
            if (priority instanceof Comparable) {
                return ((Comparable) priority).compareTo(other.priority);
            }
        }
        return 0;
    }

}
