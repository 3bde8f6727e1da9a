/*
 * Builds pausable thread pools, each one a PausableThreadPoolExecutor handed out inside an
 * AutoShutdownExecutor. The wrapper forwards every ExecutorService and pause call to the pool, and
 * shuts the pool down when the wrapper itself is finalized. The queue type sets the order:
 * priority queues use PriorityFutureTask comparison, linked queues keep submission order, and
 * synchronous queues hand each task straight to a thread. Thread counts come either from the
 * caller or from the processor count.
 */
package lib.toolkit.base.concurrent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PoolExecutors {

    static class AutoShutdownExecutor extends DelegatingExecutorService {
        AutoShutdownExecutor(PausableExecutorService delegate) {
            super(delegate);
        }

        // Shuts the wrapped pool down once this wrapper is garbage-collected.
        @Override
        protected void finalize() {
            // This works because worker threads reference the inner pool and not this wrapper, so
            // the wrapper can become unreachable while the pool runs. Finalization may come late,
            // so an explicit shutdown() is the prompt way to stop the pool; queued tasks still
            // finish either way.
            super.shutdown();
        }
    }

    /**
     * Forwarding submit() as well is required: AbstractExecutorService's own submit would wrap
     * tasks in a plain FutureTask, which is not Comparable and so cannot go into a
     * PriorityBlockingQueue.
     */
    static class DelegatingExecutorService
            extends AbstractExecutorService implements PausableExecutorService {
        private final PausableExecutorService delegate;

        DelegatingExecutorService(PausableExecutorService delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean isPaused() {
            return delegate.isPaused();
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit)
                throws InterruptedException {
            return delegate.awaitTermination(timeout, unit);
        }

        @Override
        public void execute(Runnable command) {
            delegate.execute(command);
        }

        @Override
        public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
                throws InterruptedException {
            return delegate.invokeAll(tasks);
        }

        @Override
        public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks,
                long timeout, TimeUnit unit) throws InterruptedException {
            return delegate.invokeAll(tasks, timeout, unit);
        }

        @Override
        public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
                throws InterruptedException, ExecutionException {
            return delegate.invokeAny(tasks);
        }

        @Override
        public <T> T invokeAny(Collection<? extends Callable<T>> tasks,
                long timeout, TimeUnit unit) throws InterruptedException, ExecutionException,
                TimeoutException {
            return delegate.invokeAny(tasks, timeout, unit);
        }

        @Override
        public boolean isShutdown() {
            return delegate.isShutdown();
        }

        @Override
        public boolean isTerminated() {
            return delegate.isTerminated();
        }

        @Override
        public void resume() {
            delegate.resume();
        }

        @Override
        public void pause() {
            delegate.pause();
        }

        @Override
        public void shutdown() {
            delegate.shutdown();
        }

        @Override
        public List<Runnable> shutdownNow() {
            return delegate.shutdownNow();
        }

        @Override
        public Future<?> submit(Runnable task) {
            return delegate.submit(task);
        }

        @Override
        public <T> Future<T> submit(Callable<T> task) {
            return delegate.submit(task);
        }

        @Override
        public <T> Future<T> submit(Runnable task, T result) {
            return delegate.submit(task, result);
        }

    }

    private static final int cpuCount =
            Runtime.getRuntime().availableProcessors();
    /**
     * This is how long a thread above the core size may sit idle before it exits.
     */
    static final long keepAliveSeconds = 1;
    /**
     * Example: with 4 processors, the core size is 5 and the maximum is 9. With an unbounded
     * LinkedBlockingQueue, ThreadPoolExecutor adds threads past the core size only when an offer
     * to the queue fails, so the bounded pools run 5 threads.
     */
    static final int corePoolSize = cpuCount + 1;
    static final int maxPoolSize = cpuCount * 2 + 1;

    /**
     * The pool keeps exactly concurrent threads, with the priority queue holding the rest of the
     * tasks; the keep-alive is irrelevant when core equals max. A concurrent value of 0 or less
     * makes the ThreadPoolExecutor constructor throw IllegalArgumentException.
     */
    public static PausableExecutorService newPriorityPool(int concurrent) {
        return new AutoShutdownExecutor(new PausableThreadPoolExecutor(
                concurrent,
                concurrent,
                0,
                TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>()));
    }

    public static PausableExecutorService newBoundedPool() {
        return new AutoShutdownExecutor(new PausableThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                keepAliveSeconds,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()));
    }

    /**
     * One thread takes tasks in priority order; a PriorityBlockingQueue gives no fixed order among
     * tasks that compare equal.
     */
    public static PausableExecutorService newSinglePriorityPool() {
        return new AutoShutdownExecutor(new PausableThreadPoolExecutor(
                1,
                1,
                0,
                TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>()));
    }

    /**
     * One thread runs tasks strictly in submission order.
     */
    public static PausableExecutorService newSingleThreadPool() {
        return new AutoShutdownExecutor(new PausableThreadPoolExecutor(
                1,
                1,
                0,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>()));
    }

    /**
     * The SynchronousQueue holds nothing, so each task goes to an idle thread or starts a new one,
     * with no upper limit. Threads left idle for 60 seconds exit, which lets the pool shrink to
     * zero.
     */
    public static PausableExecutorService newCachedPool() {
        return new AutoShutdownExecutor(new PausableThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                60,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>()));
    }

    /**
     * Same sizing as newBoundedPool(), except that the caller's factory creates the threads, which
     * controls things such as names and daemon status.
     */
    public static PausableExecutorService newBoundedPool(ThreadFactory threadFactory) {
        return new AutoShutdownExecutor(new PausableThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                keepAliveSeconds,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadFactory));
    }

    public static PausableExecutorService newCachedPool(ThreadFactory threadFactory) {
        return new AutoShutdownExecutor(new PausableThreadPoolExecutor(0,
                Integer.MAX_VALUE,
                60,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                threadFactory));
    }
}
