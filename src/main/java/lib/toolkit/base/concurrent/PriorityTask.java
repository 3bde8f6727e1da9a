/*
 * Base for prioritized callables: the priority is fixed at construction, and in a
 * PriorityBlockingQueue the lower number is taken first.
 */
package lib.toolkit.base.concurrent;

public abstract class PriorityTask<T> implements PriorityCallable<T> {
        private final int priority;

        public PriorityTask(int priority) {
            super();
            this.priority = priority;
        }

        @Override
        public int compareTo(PriorityCallable<T> other) {
            int thisPriority = getPriority();
            int compPriority = other.getPriority();
            // Comparing instead of subtracting avoids overflow at the extremes, such as
            // Integer.MIN_VALUE against 1.
            return thisPriority < compPriority ?
                    -1 : thisPriority == compPriority ? 0 : 1;
        }

        @Override
        public int getPriority() {
            return priority;
        }
}
