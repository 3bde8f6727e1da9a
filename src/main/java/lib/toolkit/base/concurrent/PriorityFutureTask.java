package lib.toolkit.base.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V>
        extends FutureTask<V>
        implements Comparable<PriorityFutureTask<V>> {
    /**
     * Holds the original runnable or callable. compareTo compares this object.
     */
    private final Object task;

    public PriorityFutureTask(Runnable runnable, V result) {
        super(runnable, result);
        task = runnable;
    }

    public PriorityFutureTask(Callable<V> callable) {
        super(callable);
        task = callable;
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
        if (task.getClass().equals(other.task.getClass())
                || (task instanceof PriorityCallable && other.task instanceof PriorityCallable)) {
            if (task instanceof Comparable) {
                return ((Comparable) task).compareTo(other.task);
            }
        }
        return 0;
    }

}
